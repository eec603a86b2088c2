/*
 * Paints the items in list order, so later items cover earlier ones, and draws each bitmap through
 * its own matrix with its own paint. The selected item is outlined with a stroked frame while
 * showSelection is on. select records which item is selected and marks the change in changeType
 * for whoever reads it.
 */
package app.touch;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/** Draws each sticker bitmap through its matrix; the selected one gets a frame when showSelection is on. */
public class SpriteRenderer extends ItemRenderer {
    public enum ChangeType { None, SpriteChange }

    public TransformItem selectedSprite;
    public ChangeType changeType = ChangeType.None;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpriteRenderer() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(0xFFE73A3D);
    }

    @Override
    public void select(TransformItem item) {
        // Selecting the item that is already selected, or null twice, leaves changeType as it is;
        // only a real change sets SpriteChange, and nothing here resets it to None.
        if (selectedSprite != item) {
            selectedSprite = item;
            changeType = ChangeType.SpriteChange;
        }
    }

    @Override
    public void draw(Canvas canvas, List<TransformItem> items) {
        for (TransformItem item : items) {
            // Hidden items, items without a bitmap and items whose bitmap was recycled are skipped
            // entirely, so they get no frame either.
            if (!item.visible || item.state.bitmap == null || item.state.bitmap.isRecycled()) {
                continue;
            }
            canvas.drawBitmap(item.state.bitmap, item.getMatrix(), item.state.bitmapPaint);
            if (showSelection && item == selectedSprite) {
                // The frame is drawn in the item's own coordinates (0,0 to width,height) after its
                // matrix is concatenated, so it turns and scales with the bitmap; restore removes
                // that matrix before the next item is drawn.
                canvas.save();
                canvas.concat(item.getMatrix());
                canvas.drawRect(new RectF(0, 0, item.width, item.height), framePaint);
                canvas.restore();
            }
        }
    }
}
