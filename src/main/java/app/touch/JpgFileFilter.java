/*
 * Accepts file names ending in .jpg in any letter case, filtering a directory listing by
 * extension.
 */
package app.touch;

import java.io.File;
import java.io.FilenameFilter;

public class JpgFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File directory, String fileName) {
        return fileName.toLowerCase().endsWith(".jpg");
    }

    public JpgFileFilter(SaveBitmapTask task){}
}
