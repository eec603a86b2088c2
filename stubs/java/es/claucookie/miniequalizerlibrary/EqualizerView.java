// Stand-in for the mini equalizer view library (not served by the registries here): README, "Stand-ins".
package es.claucookie.miniequalizerlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Three bars that bounce while the audio plays and stand still when stopped. */
public class EqualizerView extends View {
    private final Paint paint = new Paint();
    private boolean animating;
    private long startTime;

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bars are always white here; the library takes their colour from a foreground colour
        // attribute.
        paint.setColor(Color.WHITE);
    }

    public void animateBars() {
        animating = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stopBars() {
        animating = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / 5f;
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < 3; i++) {
            float level = animating ? 0.2f + 0.8f * (float) Math.abs(Math.sin(elapsed / 150.0 + i * 1.3)) : 0.3f;
            float left = barWidth * (2 * i);
            canvas.drawRect(left, getHeight() * (1 - level), left + barWidth, getHeight(), paint);
        }
        if (animating) {
            postInvalidateOnAnimation();
        }
    }
}
