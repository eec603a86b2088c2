/*
 * A background thread that keeps the text preview in step with the input field. Every 10 ms it
 * posts a UI-thread task that copies the typed text into the editor's enteredText and the preview,
 * and reapplies the editor's textColor. It runs until the editor's textThread is interrupted.
 */
package ui.wishimage.listeners;

import android.widget.EditText;
import android.widget.TextView;

import com.torbevex.birthdaysongmaker.ui.wishimage.PhotoFrameEditing;

public class TextSyncThread extends Thread {
    public final PhotoFrameEditing activity;
    public final EditText input;
    public final TextView preview;

    public TextSyncThread(PhotoFrameEditing activity, EditText input, TextView preview) {
        this.activity = activity;
        this.input = input;
        this.preview = preview;
    }

    @Override
    public void run() {
        try {
            // copy the typed text and colour into the preview every 10 ms
            while (!activity.textThread.isInterrupted()) {
                // An interrupt during the sleep throws and ends the loop through the catch;
                // otherwise the loop sees the interrupt flag at its next check.
                sleep(10L);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Widgets are changed only inside runOnUiThread, because Android views
                        // must be changed on the UI thread.
                        activity.enteredText = String.valueOf(input.getText());
                        preview.setText(app.util.ImageLoadHelper.createStringBuilder1("").append(activity.enteredText).toString());
                        preview.setTextColor(activity.textColor);
                    }
                });
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
