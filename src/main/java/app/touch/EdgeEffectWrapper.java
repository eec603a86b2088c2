/*
 * Holds one platform EdgeEffect built from a Context and reports whether it has finished.
 * release() first tells the effect that the pull has ended, then returns the finished state.
 */
package app.touch;

import android.content.Context;
import android.widget.EdgeEffect;

public final class EdgeEffectWrapper {
    public EdgeEffect mEdgeEffect;

    @Deprecated
    public EdgeEffectWrapper(Context context) {
        this.mEdgeEffect = new EdgeEffect(context);
    }

    @Deprecated
    public boolean isFinished() {
        return this.mEdgeEffect.isFinished();
    }

    @Deprecated
    public boolean release() {
        this.mEdgeEffect.onRelease();
        return this.mEdgeEffect.isFinished();
    }
}
