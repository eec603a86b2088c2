package app.model;

/** A sticker of the online sticker list: the picture's address. */
public class StickerItem {
    /**
     * The picture's address as text. Nothing here checks its form.
     */
    public String image_url;
}
