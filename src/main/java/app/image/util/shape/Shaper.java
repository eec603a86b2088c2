package app.image.util.shape;

import android.animation.TimeInterpolator;

/** How an animation's progress is shaped over time. */
public interface Shaper extends TimeInterpolator {
}
