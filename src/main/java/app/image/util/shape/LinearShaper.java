package app.image.util.shape;

/** Progress as time goes. */
public class LinearShaper implements Shaper {
    @Override
    public float getInterpolation(float input) {
        // Identity: 0.3 in gives 0.3 out, so the speed is constant.
        return input;
    }
}
