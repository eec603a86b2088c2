/*
 * Sorts File objects so that index zero holds the most recently modified one, by comparing
 * lastModified values in reverse. Any non-File argument throws ClassCastException.
 */
package app.touch;

import java.io.File;
import java.util.Comparator;

public class LastModifiedComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        File firstFile = (File) first;
        File secondFile = (File) second;
        // newest file first
        return Long.valueOf(secondFile.lastModified()).compareTo(Long.valueOf(firstFile.lastModified()));
    }

    public LastModifiedComparator(SaveBitmapTask task){}
}
