package app.model;

import java.util.List;

/** The online sticker list: "status" "1" when it holds data, then its categories. */
public class StickerListResponse {
    public String status;
    /**
     * Read data only when status is "1".
     */
    public List<StickerCategory> data;
}
