package app.media.sticker;

/** Where downloaded stickers are written: set by the sticker list screen. */
public final class StickerPackStorage {
    /**
     * Null until assigned. Read it only after it has been set.
     */
    public static String stickerDirectory;

    private StickerPackStorage() {
    }
}
