package app.editor.text.view.entity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import app.editor.text.font.FontProvider;
import app.editor.text.model.TextData;

/** A text drawn on the card at a place that can be moved; its data is a TextData. */
public class TextEntity {
    /**
     * Held as Object but always read as TextData. Anything else fails the casts.
     */
    public final Object data;
    public final RectF bounds = new RectF();
    private final FontProvider fontProvider;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextEntity(TextData data, FontProvider fontProvider, float x, float y) {
        this.data = data;
        this.fontProvider = fontProvider;
        // The empty bounds move to (x, y) before measuring, so that corner stays the text's top
        // left.
        bounds.offsetTo(x, y);
        refresh(true, bounds, true);
    }

    /** Measures the text again in its current style; the new bounds keep their top left corner. */
    public void refresh(boolean measure, RectF at, boolean keepPlace) {
        TextData textData = (TextData) data;
        paint.setTypeface(fontProvider.getTypeface(textData.style.fontName));
        paint.setColor(textData.style.color);
        paint.setTextSize(textData.style.size);
        // A null text measures as an empty one, giving zero width.
        float width = paint.measureText(textData.text == null ? "" : textData.text);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so the height is descent minus ascent: ascent -60 and descent 15
        // give 75.
        bounds.set(at.left, at.top, at.left + width, at.top + metrics.descent - metrics.ascent);
    }

    public void moveBy(float dx, float dy) {
        bounds.offset(dx, dy);
    }

    public void draw(Canvas canvas) {
        TextData textData = (TextData) data;
        // drawText takes the baseline. Subtracting the negative ascent puts the text's top at
        // bounds.top.
        canvas.drawText(textData.text == null ? "" : textData.text, bounds.left, bounds.top - paint.getFontMetrics().ascent, paint);
    }
}
