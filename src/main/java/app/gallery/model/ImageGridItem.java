package app.gallery.model;

/** A picture of a gallery grid. */
public class ImageGridItem {
    public String path;

    /**
     * Copies only the path. The String itself is shared.
     */
    public ImageGridItem(ImageGridItem other) {
        this.path = other.path;
    }
}
