/*
 * Click handler that hands a File built from AppConstants.appTitle to
 * CreationShareActivity.deleteRecursive and then finishes the held activity.
 */
package app.greetingcard.listeners;

import android.view.View;

import app.config.AppConstants;

import com.torbevex.birthdaysongmaker.ui.greetingcard.CreationShareActivity;

import java.io.File;

public class ShareFileClickListener implements View.OnClickListener {
    public final CreationShareActivity activity;

    public ShareFileClickListener(CreationShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The delete runs before finish, so it completes while the activity is still open.
        CreationShareActivity.deleteRecursive(new File(AppConstants.appTitle));
        activity.finish();
    }
}
