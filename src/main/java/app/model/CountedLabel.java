/*
 * Pairs a string label with an int count, both passed to the constructor.
 */
package app.model;

public class CountedLabel {
    public String label;
    public int count;

    public CountedLabel(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
