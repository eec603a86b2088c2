/*
 * Video lifecycle callback that does nothing: the constructor ignores its activity argument and
 * onVideoEnd has an empty body.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.ShareActivity;

import com.google.android.gms.ads.VideoController;

public class PhotoShareEmptyCallback extends VideoController.VideoLifecycleCallbacks {
    public PhotoShareEmptyCallback(ShareActivity photoShareNewActivity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
