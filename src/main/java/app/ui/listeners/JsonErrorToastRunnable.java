/*
 * Shows the message of a JSON parsing failure as a long toast on the activity held by a
 * StartAppListListener, which posts this runnable to the UI thread.
 */
package app.ui.listeners;

import android.widget.Toast;

import org.json.JSONException;

public class JsonErrorToastRunnable implements Runnable {
    public final StartAppListListener listener;
    public final JSONException error;

    public JsonErrorToastRunnable(StartAppListListener listener, JSONException error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        StringBuilder sb = new StringBuilder("Json parsing error: ");
        sb.append(error.getMessage());
        Toast.makeText(listener.activity, sb.toString(), Toast.LENGTH_LONG).show();
    }
}
