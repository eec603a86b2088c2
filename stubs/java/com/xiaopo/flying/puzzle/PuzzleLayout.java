// Stand-in for the PuzzleView collage library (com.xiaopo.flying:puzzle, not served by the registries here):
// README, "Stand-ins". Written from the app's calls: rectangular areas, pieces drawn and moved in them.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * How a collage is divided: a list of areas, each a fraction of the whole. A layout starts as one
 * area; layout() cuts it into the areas it wants.
 */
public abstract class PuzzleLayout {
    private final List<RectF> areas = new ArrayList<>();
    private boolean laidOut;

    public abstract void layout();

    private void ensureLaidOut() {
        if (!laidOut) {
            laidOut = true;
            areas.clear();
            areas.add(new RectF(0f, 0f, 1f, 1f));
            layout();
        }
    }

    public int getAreaCount() {
        ensureLaidOut();
        return areas.size();
    }

    /** Area index in a rectangle of the given bounds. */
    public RectF getArea(int index, RectF bounds) {
        ensureLaidOut();
        RectF f = areas.get(index);
        return new RectF(bounds.left + f.left * bounds.width(), bounds.top + f.top * bounds.height(),
                bounds.left + f.right * bounds.width(), bounds.top + f.bottom * bounds.height());
    }

    /** Cuts area index into rows (horizontal cuts) or columns at the given fractions of it. */
    public void cutArea(int index, boolean rows, float... cuts) {
        RectF f = areas.remove(index);
        float start = 0f;
        List<RectF> parts = new ArrayList<>();
        for (int i = 0; i <= cuts.length; i++) {
            float end = i < cuts.length ? cuts[i] : 1f;
            parts.add(rows
                    ? new RectF(f.left, f.top + start * f.height(), f.right, f.top + end * f.height())
                    : new RectF(f.left + start * f.width(), f.top, f.left + end * f.width(), f.bottom));
            start = end;
        }
        areas.addAll(index, parts);
    }

    /** Cuts area index into a grid of equal cells. */
    public void cutAreaEqualPart(int index, int rows, int columns) {
        cutArea(index, true, equalCuts(rows));
        for (int r = rows - 1; r >= 0; r--) {
            cutArea(index + r, false, equalCuts(columns));
        }
    }

    public static float[] equalCuts(int parts) {
        float[] cuts = new float[parts - 1];
        for (int i = 1; i < parts; i++) {
            cuts[i - 1] = (float) i / parts;
        }
        return cuts;
    }
}
