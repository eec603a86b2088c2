package app.item;

/** A two-colour gradient of the collage background list. */
public class ColorItem {
    /**
     * Packed ARGB ints, from the start to the end of the gradient.
     */
    public int startColor;
    public int endColor;
}
