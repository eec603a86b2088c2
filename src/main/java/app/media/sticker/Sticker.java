package app.media.sticker;

import android.net.Uri;

/** A sticker of a pack: online at imageUrl, or once downloaded in the file at imageUri. */
public class Sticker {
    public String imageUrl;
    public Uri imageUri;

    /**
     * The url comes first, then the uri, the reverse order of StickerPack.addSticker.
     */
    public Sticker(String imageUrl, Uri imageUri) {
        this.imageUrl = imageUrl;
        this.imageUri = imageUri;
    }
}
