// Stand-in for the PuzzleView collage library (com.xiaopo.flying:puzzle, not served by the registries here):
// README, "Stand-ins". Written from the app's calls: rectangular areas, pieces drawn and moved in them.
package com.xiaopo.flying.puzzle;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A picture placed in one area: its drawable and the matrix that puts it there. */
public class PuzzlePiece {
    Drawable drawable;
    final Matrix matrix = new Matrix();
    final RectF area = new RectF();

    PuzzlePiece(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public RectF getArea() {
        return area;
    }

    /** Scales the picture to cover its area, centred. */
    void fill(RectF newArea) {
        area.set(newArea);
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        drawable.setBounds(0, 0, w, h);
        float scale = Math.max(area.width() / w, area.height() / h);
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(area.centerX() - w * scale / 2f, area.centerY() - h * scale / 2f);
    }

    void draw(Canvas canvas, float padding, float radius) {
        canvas.save();
        RectF clip = new RectF(area.left + padding, area.top + padding, area.right - padding, area.bottom - padding);
        android.graphics.Path path = new android.graphics.Path();
        path.addRoundRect(clip, radius, radius, android.graphics.Path.Direction.CW);
        canvas.clipPath(path);
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    boolean contains(float x, float y) {
        return area.contains(x, y);
    }
}
