/*
 * Shows a long toast with the message of a JSON parsing failure from PicturesResponseHandler,
 * using the application context of that handler's activity.
 */
package app.quotes.listeners;

import android.widget.Toast;

import org.json.JSONException;

public class PicturesJsonErrorToast implements Runnable {
    public final PicturesResponseHandler handler;
    public final JSONException exception;

    public PicturesJsonErrorToast(PicturesResponseHandler handler, JSONException exception) {
        this.handler = handler;
        this.exception = exception;
    }

    @Override
    public void run() {
        // This is posted with runOnUiThread, because Android shows a Toast from the UI thread.
        Toast.makeText(handler.activity.getApplicationContext(), "Json parsing error: " + exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
