/*
 * Pairs a string label with an int value, both passed to the constructor.
 */
package app.model;

public class LabeledCount {
    public String label;
    public int value;

    public LabeledCount(String label, int value) {
        this.label = label;
        this.value = value;
    }
}
