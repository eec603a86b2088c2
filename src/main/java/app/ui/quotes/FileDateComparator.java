/*
 * Orders File objects by last-modified time, oldest first, when MyCreationQuotesFragment sorts its
 * folder listing.
 */
package app.ui.quotes;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator {
    public FileDateComparator(MyCreationQuotesFragment myCreationQuotesFragment) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // A missing file reports 0 here, so it sorts first.
        Long valueOf = Long.valueOf(((File) obj).lastModified());
        return valueOf.compareTo(Long.valueOf(((File) obj2).lastModified()));
    }
}
