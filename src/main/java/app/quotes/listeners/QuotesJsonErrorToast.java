/*
 * Shows a long toast with the message of a JSON parsing failure from QuotesResponseHandler. The
 * handler's activity itself serves as the context.
 */
package app.quotes.listeners;

import android.widget.Toast;

import org.json.JSONException;

public class QuotesJsonErrorToast implements Runnable {
    public final QuotesResponseHandler handler;
    public final JSONException exception;

    public QuotesJsonErrorToast(QuotesResponseHandler handler, JSONException exception) {
        this.handler = handler;
        this.exception = exception;
    }

    @Override
    public void run() {
        // Posted through runOnUiThread, since a Toast is shown from the UI thread.
        Toast.makeText(handler.activity, "Json parsing error: " + exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
