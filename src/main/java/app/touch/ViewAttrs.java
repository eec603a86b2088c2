/*
 * Holds one public array of ten integer attribute identifiers in ascending order. final fixes only
 * the reference.
 */
package app.touch;

public final class ViewAttrs {
    public static final int[] attrs = new int[]{
            2130969185,
            2130969240,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969247,
            2130969248,
            2130969249,
            2130969253,
    };
}
