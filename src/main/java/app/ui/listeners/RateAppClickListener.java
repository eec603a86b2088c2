/*
 * Opens this app's store page when the rate button is tapped, or shows a toast when AppConstants
 * reports no network. The store is first tried through its market URI. If no app handles that URI,
 * the same package id is opened as a web page instead.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.torbevex.birthdaysongmaker.ui.HomeActivity;

import app.config.AppConstants;

public class RateAppClickListener implements View.OnClickListener {

  public final HomeActivity activity;

  public RateAppClickListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (AppConstants.isNetworkAvailable(activity)) {
      Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
      Intent ii = new Intent(Intent.ACTION_VIEW, uri);
      // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
      // opens it in a task separate from this app.
      ii.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
          | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
      try {
        // When no handler exists for the market URI, the ActivityNotFoundException is caught. The
        // fallback web intent is not wrapped in a try, so it can still throw if nothing handles
        // it.
        activity.startActivity(ii);
      } catch (ActivityNotFoundException e) {
        // if GooglePlay is disabled
        activity.startActivity(new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id="
                + activity.getPackageName())));
      }
    } else {
      Toast.makeText(
          activity.getApplicationContext(),
          "No Internet Conection Available",
          Toast.LENGTH_SHORT).show();
    }
  }
}
