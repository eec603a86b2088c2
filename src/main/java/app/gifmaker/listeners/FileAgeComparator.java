/*
 * Orders File objects by last-modified time, oldest first, for use as a raw Comparator.
 */
package app.gifmaker.listeners;

import com.torbevex.birthdaysongmaker.ui.gifmaker.GalreNiaActivity;

import java.io.File;
import java.util.Comparator;

public class FileAgeComparator implements Comparator {
    public FileAgeComparator(GalreNiaActivity activity) {
    }

    @Override
    public int compare(Object a, Object b) {
        File fileA = (File) a;
        File fileB = (File) b;
        // Both arguments must be File instances, or the casts above throw ClassCastException;
        // equal timestamps compare as 0.
        return Long.valueOf(fileA.lastModified()).compareTo(fileB.lastModified());
    }
}
