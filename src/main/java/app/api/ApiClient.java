package app.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.torbevex.birthdaysongmaker.utils.AppController;

/** GETs a URL on the app's request queue and hands the body to the callback with its type. */
public class ApiClient {
    public final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Returns at once and the callback runs later, when the queue delivers. Failures arrive as the
     * error's string form, never as a result.
     */
    public void request(String url, ApiCallback callback, RequestType requestType) {
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> callback.onResponse(response, requestType),
                error -> callback.onError(String.valueOf(error)));
        AppController.getInstance().addToRequestQueue(request);
    }
}
