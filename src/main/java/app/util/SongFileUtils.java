package app.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The songs made with a name: the paths of the MP3 files in the song folder. */
public final class SongFileUtils {
    /**
     * loadSongs appends to this list and never clears it.
     */
    public static final ArrayList<String> songs = new ArrayList<>();

    private SongFileUtils() {
    }

    /** Adds the MP3 files of the folder to songs, by name; a missing folder adds none. */
    public static void loadSongs(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // Sorting by path keeps the order stable.
        Arrays.sort(files);
        for (File file : files) {
            // The extension is matched in any case, so "Song.MP3" counts.
            if (file.isFile() && file.getName().toLowerCase().endsWith(".mp3")) {
                songs.add(file.getAbsolutePath());
            }
        }
    }
}
