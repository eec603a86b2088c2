/*
 * Shared mutable state: size, current and previous values, and enabled, visible and selection
 * flags.
 */
package app.touch;

public abstract class SizedItem {
    public boolean enabled = true;
    public float currentValue;
    public float previousValue;
    public float width;
    public float height;
    public boolean visible = true;
    public boolean showSelection;
}
