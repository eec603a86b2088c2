// Stand-in for the QuadFlask colour picker (com.github.QuadFlask:colorpicker, not served by the registries
// here): README, "Stand-ins". Written from the app's calls: a colour wheel in a dialog.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of colours: the hue goes round, the saturation grows outwards in density rings. A touch
 * picks the colour under the finger.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int selectedColor = Color.WHITE;
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();

    public ColorPickerView(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4f);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setRenderer(WHEEL_TYPE type) {
        wheelType = type;
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float cellSize = r / density;
        for (int ring = 0; ring < density; ring++) {
            float ringRadius = cellSize * (ring + 0.5f);
            int cells = Math.max(1, ring * 6);
            for (int c = 0; c < cells; c++) {
                double angle = 2 * Math.PI * c / cells;
                float x = getWidth() / 2f + (float) (ringRadius * Math.cos(angle));
                float y = getHeight() / 2f + (float) (ringRadius * Math.sin(angle));
                paint.setColor(colorAt(angle, (ring + 0.5f) / density));
                float size = wheelType == WHEEL_TYPE.FLOWER ? cellSize * (0.3f + 0.2f * ring / density) : cellSize * 0.45f;
                canvas.drawCircle(x, y, size, paint);
            }
        }
        markPaint.setColor(Color.BLACK);
        paint.setColor(selectedColor);
        // This stub shows the picked colour as a swatch near the bottom edge, while the real
        // picker marks the chosen dot on the wheel itself.
        canvas.drawCircle(getWidth() / 2f, getHeight() - cellSize, cellSize / 2f, paint);
        canvas.drawCircle(getWidth() / 2f, getHeight() - cellSize, cellSize / 2f, markPaint);
    }

    private static int colorAt(double angle, float saturation) {
        float hue = (float) Math.toDegrees(angle);
        return Color.HSVToColor(new float[]{(hue + 360f) % 360f, Math.min(1f, saturation), 1f});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        if (distance <= radius()) {
            // This stub takes the exact hue and saturation under the finger and ignores touches
            // past the wheel's edge, while the real picker snaps to the nearest drawn dot.
            selectedColor = colorAt(Math.atan2(dy, dx), (float) (distance / radius()));
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                for (OnColorSelectedListener l : listeners) {
                    l.onColorSelected(selectedColor);
                }
            }
            invalidate();
        }
        return true;
    }
}
