/*
 * Orders File objects by last-modified time, ascending, so sorting with it puts the oldest file
 * first.
 */
package app.ui.creation;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        return Long.valueOf(((File) obj).lastModified()).compareTo(Long.valueOf(((File) obj2).lastModified()));
    }

    public FileDateComparator(MyCreationFragment fragment) {
    }

    public FileDateComparator() {
    }
}
