/*
 * Volley error listener that ignores both its activity argument and the error, so a failed request
 * has no visible effect here.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.StartActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StartEmptyErrorListener implements Response.ErrorListener {
    public StartEmptyErrorListener(StartActivity startActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
