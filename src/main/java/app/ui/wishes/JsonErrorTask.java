/*
 * Runnable that shows a long toast with the JSON parse error message, using the context of the
 * fragment reached through the given FrameListener.
 */
package app.ui.wishes;

import android.widget.Toast;

import app.util.ImageLoadHelper;

public class JsonErrorTask implements Runnable {
    public final FrameListener listener;
    public final org.json.JSONException exception;

    public JsonErrorTask(FrameListener listener, org.json.JSONException exception) {
        this.listener = listener;
        this.exception = exception;
    }

    @Override
    public void run() {
        Toast.makeText(listener.fragment.getContext(), ImageLoadHelper.createStringBuilder1("Json parsing error: ").append(exception.getMessage()).toString(), Toast.LENGTH_LONG).show();
    }
}
