/*
 * A mutable pair of floats with Euclidean length. set and normalize change this vector in place
 * and return it for chaining.
 */
package app.media;

/** A 2D vector: from one finger to the other. */
public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(Vector2 other) {
        x = other.x;
        y = other.y;
        return this;
    }

    public float length() {
        return (float) Math.hypot(x, y);
    }

    public Vector2 normalize() {
        float length = length();
        // A zero vector is left as it is; for example, (3, 4) becomes (0.6, 0.8).
        if (length != 0f) {
            x /= length;
            y /= length;
        }
        return this;
    }
}
