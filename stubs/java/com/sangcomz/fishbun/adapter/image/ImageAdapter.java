// Stand-in for the FishBun image picker (com.sangcomz:FishBun, not served by the registries here):
// README, "Stand-ins". Written from the app's calls: pick photos from the device's gallery.
package com.sangcomz.fishbun.adapter.image;

import android.net.Uri;
import android.widget.ImageView;

/** Loads a picture into a thumbnail of the picker. */
public interface ImageAdapter {
    void loadImage(ImageView target, Uri uri);
}
