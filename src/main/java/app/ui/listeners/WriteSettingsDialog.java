/*
 * A borderless dialog with OK and Cancel actions. OK sends the user to the system screen that lets
 * this app change system settings, but only when that permission is not already held. Cancel or
 * any other tap simply closes the dialog. Back presses are ignored, so the dialog closes only
 * through its buttons.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevex.birthdaysongmaker.R;

public class WriteSettingsDialog extends Dialog implements
    android.view.View.OnClickListener {

  public TextView okText, cancelText;
  /**
   * tv_ok casts this to MySongCreationListener, so any other implementation throws
   * ClassCastException when OK is tapped.
   */
  public WriteSettingsDialogListener callback;

  public WriteSettingsDialog(Context context, WriteSettingsDialogListener callback) {
    super(context);
    this.callback = callback;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must run before setContentView, because the window's features cannot be requested after
    // its content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // A transparent window background lets the layout's own shape show without the default dialog
    // frame.
    getWindow().setBackgroundDrawable(new ColorDrawable(
        android.graphics.Color.TRANSPARENT));
    setContentView(R.layout.layout_play_audio);
    ImageView ivgif = (ImageView) findViewById(R.id.gif_);
    okText = (TextView) findViewById(R.id.tv_ok);
    cancelText = (TextView) findViewById(R.id.tv_cancel);
    // This dialog handles both buttons itself and tells them apart by view id in onClick.
    okText.setOnClickListener(this);
    cancelText.setOnClickListener(this);

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_ok: {
        // The dialog closes before the settings screen opens, so it is not left behind on return.
        dismiss();
        MySongCreationListener listener = (MySongCreationListener) callback;
        // Ask the user to allow changing system settings when not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && !Settings.System.canWrite(listener.activity)) {
          // The package data opens the permission page for this app rather than the general list,
          // and NEW_TASK starts it outside the current task.
          Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
          intent.setData(Uri.parse("package:" + listener.activity.getPackageName()));
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          listener.activity.startActivity(intent);
        }
        break;
      }
      case R.id.tv_cancel:
        dismiss();
        break;
      default:
        dismiss();
        break;
    }
  }

  /**
   * This interface declares no methods; it only types the callback that onClick casts.
   */
  public interface WriteSettingsDialogListener {
  }

  /**
   * Leaving this empty swallows the back key, so the dialog closes only through its buttons.
   */
  @Override
  public void onBackPressed() {}


}
