package app.model;

import java.util.List;

/** A named group of stickers of the online sticker list. */
public class StickerCategory {
    /**
     * The list is grouped by this name. Stickers come from this category's own list.
     */
    public String category_name;
    public List<StickerItem> stickers;

    public String getCategory_name() {
        return category_name;
    }
}
