package app.model;

/**
 * Plain holder with three public string fields; every field starts null.
 */
public class TextRecord {
    public String title, subtitle, text;

    public TextRecord() {
    }

    /**
     * Sets only text; title and subtitle stay null.
     */
    public TextRecord(String text) {
        this.text = text;
    }
}
