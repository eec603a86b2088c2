package app.puzzle.layout;

import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The arrangements the collage layouts offer for a number of photos: the photos in up to three
 * rows (or, for the second half of the themes, columns), each theme another way to share them out.
 */
public final class LayoutThemes {
    private LayoutThemes() {
    }

    public static void apply(PuzzleLayout layout, int pieces, int theme) {
        List<int[]> arrangements = new ArrayList<>();
        collect(pieces, new int[0], arrangements);
        // The theme wraps around the arrangement count, and each following block of themes flips
        // rows and columns. For 2 photos, themes 0-1 are rows, 2-3 columns, and 4-5 rows again.
        int[] lines = arrangements.get(theme % arrangements.size());
        boolean columns = (theme / arrangements.size()) % 2 == 1;
        // The first cut splits the whole area into one strip per line.
        layout.cutArea(0, !columns, PuzzleLayout.equalCuts(lines.length));
        // Cuts go from the last strip back, so new pieces never shift the indices of strips still
        // to be cut.
        for (int i = lines.length - 1; i >= 0; i--) {
            if (lines[i] > 1) {
                layout.cutArea(i, columns, PuzzleLayout.equalCuts(lines[i]));
            }
        }
    }

    /**
     * Lists every way to split left into up to three parts of 1 to 4: for 3, [1,1,1], [1,2],
     * [2,1], [3]. Counts above 12 have no split.
     */
    private static void collect(int left, int[] prefix, List<int[]> out) {
        if (left == 0) {
            out.add(prefix);
            return;
        }
        if (prefix.length == 3) {
            return;
        }
        for (int n = 1; n <= Math.min(4, left); n++) {
            int[] next = java.util.Arrays.copyOf(prefix, prefix.length + 1);
            next[prefix.length] = n;
            collect(left - n, next, out);
        }
    }
}
