/*
 * A Runnable that shows a long toast with the JSON parse error's message;
 * CategoriesResponseListener posts it to the UI thread.
 */
package ui.wishimage.listeners;

import android.widget.Toast;

import org.json.JSONException;

public class JsonErrorToast implements Runnable {
    public final CategoriesResponseListener handler;
    public final JSONException exception;

    public JsonErrorToast(CategoriesResponseListener handler, JSONException e) {
        this.handler = handler;
        this.exception = e;
    }

    @Override
    public void run() {
        // The toast is shown on the listener's activity and reads "Json parsing error: " followed
        // by the exception's message.
        Toast.makeText(handler.activity, app.util.ImageLoadHelper.createStringBuilder1("Json parsing error: ").append(exception.getMessage()).toString(), Toast.LENGTH_LONG).show();
    }

}
