package app.model;

/**
 * Plain holder with three public string fields; every field starts null.
 */
public class TextRecord {
    public String first, second, third;

    public TextRecord() {
    }

    /**
     * Sets only third; first and second stay null.
     */
    public TextRecord(String text) {
        third = text;
    }
}
