/*
 * Eases a float from startValue to endValue over duration milliseconds with an
 * accelerate-decelerate curve. It needs startTime taken from SystemClock.elapsedRealtime and
 * finished cleared; each update call then refreshes value.
 */
package app.gesture.util;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import app.util.ImageLoadHelper;

/**
 * Animator for float values
 */
public class FloatAnimator {
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public long startTime;
    public long duration = 250L;

    public float value;
    public float startValue;
    public float endValue;

    public boolean finished = true;

    public boolean update() {
        if (finished) {
            return false;
        }

        long now = SystemClock.elapsedRealtime();
        long last = now - startTime;
        // Past the duration it snaps to endValue and returns false, so the last frame lands
        // exactly on the target.
        if (last >= duration) {
            finished = true;
            value = endValue;
            return false;
        }
        
        float progress = last / (float) duration;
        progress = interpolator.getInterpolation(progress);
        // Example: start 0, end 100, halfway through gives interpolation 0.5 and value 50.
        value = ImageLoadHelper.interpolateLinear(endValue, startValue, progress, startValue);

        return true;
    }
}
