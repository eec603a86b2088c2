package app.image.util.shape;

/** Slow at both ends, fast in the middle. */
public class CurvedShaper implements Shaper {
    @Override
    public float getInterpolation(float input) {
        // Equals (1 - cos(πt)) / 2: 0 at 0, 0.5 at 0.5, 1 at 1.
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0) + 0.5f;
    }
}
