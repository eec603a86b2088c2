/*
 * Changes the length of every scroll animation by multiplying its requested duration by
 * scaleFactor.
 */
package app.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SlowScroller extends Scroller {
    /**
     * The default of 1 keeps durations unchanged. 250 ms at 1.5 gives 375 ms, and the int cast
     * drops any fraction.
     */
    public double scaleFactor = 1;

    public SlowScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int)(duration * scaleFactor));
    }
}
