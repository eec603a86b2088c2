package app.model.misc;

/** A card of a greeting-card category: its picture and thumbnail. */
public class CardItem {
    public String id;
    /**
     * Every field is a string, the id included.
     */
    public String img_name;
    public String img_url;
    public String img_url_thumb;
}
