/*
 * Video lifecycle callback that takes no action when an ad video ends.
 */
package app.greetingcard.listeners;

import com.torbevex.birthdaysongmaker.ui.greetingcard.TextEditActivity;

import com.google.android.gms.ads.VideoController;

public class NoOpAdListener extends VideoController.VideoLifecycleCallbacks {
    public NoOpAdListener(TextEditActivity activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
