package app.model;

/** A category of an online list: its id, name and picture. */
public class Category {
    public String id;
    public String name;
    public String imageUrl;

    /**
     * Values are stored as given, nulls included.
     */
    public Category(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
