/*
 * Forwards a click to PlayScreenActivity.scanMediaFile with the absolute path of the File given at
 * construction. Each listener instance is tied to that one file.
 */
package app.ui.listeners;

import android.view.View;

import com.torbevex.birthdaysongmaker.ui.PlayScreenActivity;

import java.io.File;

public class PlayScreenFileListener implements View.OnClickListener {
  public final PlayScreenActivity activity;
  public final File file;

  public PlayScreenFileListener(PlayScreenActivity activity, File file) {
    this.activity = activity;
    this.file = file;
  }

  @Override
  public void onClick(View view) {
    activity.scanMediaFile(file.getAbsolutePath());
  }
}
