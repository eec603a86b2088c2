package app.model.misc;

/** A greeting-card or invitation category. */
public class StoreItem {
    /**
     * All three values are kept as strings, the id included.
     */
    public String id;
    public String category_name;
    public String category_img;
}
