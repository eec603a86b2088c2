/*
 * Carries a media entry's strings, a featured flag and a nested list of further MediaItem objects
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * since a Parcel is read back strictly in sequence.
 */
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaItem implements Parcelable {
    public String artist, album;
    public ArrayList<MediaItem> items;
    public String genre;
    public String title;
    public boolean featured;
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            MediaItem mediaItem = new MediaItem();
            mediaItem.title = in.readString();
            mediaItem.artist = in.readString();
            mediaItem.album = in.readString();
            mediaItem.genre = in.readString();
            // featured travels as the text "true" or "false"; parseBoolean turns anything else,
            // null included, into false.
            mediaItem.featured= Boolean.parseBoolean(in.readString());
            // The class loader lets the Bundle rebuild nested MediaItem entries through this same
            // CREATOR, so lists can nest; a null items list comes back null.
            Bundle bundle = in.readBundle(MediaItem.class.getClassLoader());
            mediaItem.items=bundle.getParcelableArrayList("items");
            return mediaItem;
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pc, int i) {
        pc.writeString(title);
        pc.writeString(artist);
        pc.writeString(album);
        pc.writeString(genre);
        pc.writeString(String.valueOf(featured));
        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList("items",items);
        pc.writeBundle(mBundle);
    }
}
