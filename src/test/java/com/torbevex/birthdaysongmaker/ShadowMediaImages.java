package com.torbevex.birthdaysongmaker;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's MediaStore.Images.Media.getBitmap on this host (README, "Stand-ins"): Robolectric's
 * hands back a blank bitmap; this one decodes the picked photo through the content resolver, as
 * Android does.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages {
    /**
     * This replaces the static MediaStore call for every test class that registers this shadow.
     */
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // The stream is closed once decoding ends. A decode failure comes back as a null bitmap
        // rather than an exception, and a URI that cannot be opened throws IOException to the
        // caller.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
