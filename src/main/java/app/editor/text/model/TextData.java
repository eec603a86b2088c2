package app.editor.text.model;

/** A text placed on a card, with the look it is drawn in. */
public class TextData {
    public String text;
    public final Style style = new Style();

    public TextData(String text) {
        this.text = text;
    }

    public static class Style {
        public String fontName;
        /**
         * Opaque black in ARGB. size is in pixels, as the paint takes it.
         */
        public int color = 0xFF000000;
        public float size = 64f;
    }
}
