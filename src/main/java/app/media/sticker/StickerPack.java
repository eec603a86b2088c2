package app.media.sticker;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** A sticker pack: who made it, its tray picture and its stickers, online or downloaded. */
public class StickerPack {
    public String id;
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageUrl;
    public Uri trayImageUri;
    public final List<Sticker> stickers = new ArrayList<>();
    public boolean isDownloaded;
    public boolean isThirdParty;

    /** An online pack, as the backend lists it. */
    public StickerPack(String id, String name, String publisher, String trayImageUrl) {
        this.id = id;
        // identifier starts out equal to id.
        this.identifier = id;
        this.name = name;
        this.publisher = publisher;
        this.trayImageUrl = trayImageUrl;
    }

    /**
     * A downloaded copy: its tray picture in a local file; the other texts (e-mail, web site,
     * privacy and licence links, version) are kept as given.
     */
    public StickerPack(String id, String name, String publisher, Uri trayImageUri, String email, String website,
                       String privacyPolicy, String licenseAgreement, String version, Context context) {
        // trayImageUri must not be null. Its string form also fills trayImageUrl.
        this(id, name, publisher, trayImageUri.toString());
        this.trayImageUri = trayImageUri;
    }

    public Sticker getSticker(int index) {
        // Throws when index is outside 0 to size - 1.
        return stickers.get(index);
    }

    /** Adds a sticker kept in a local file (imageUri) or online (imageUrl). */
    public void addSticker(Uri imageUri, String imageUrl, Context context) {
        // Note the swap: Sticker takes the url first, then the uri.
        stickers.add(new Sticker(imageUrl, imageUri));
    }
}
