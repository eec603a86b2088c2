/*
 * Wraps one url string, mapped to the JSON key "url" for Gson, and passes it through a Parcel as a
 * single string.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UrlHolder implements Parcelable {
    @SerializedName("url")
    public String url;

    public UrlHolder() {
    }

    /**
     * Reads the one string writeToParcel writes; CREATOR builds each unparcelled instance through
     * here.
     */
    public UrlHolder(Parcel in) {
        url = in.readString();
    }

    public UrlHolder(String url) {
        this.url = url;
    }

    public static final Creator<UrlHolder> CREATOR = new Creator<UrlHolder>() {
        @Override
        public UrlHolder createFromParcel(Parcel in) {
            return new UrlHolder(in);
        }

        @Override
        public UrlHolder[] newArray(int size) {
            return new UrlHolder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pc, int i) {
        pc.writeString(url);
    }
}
