/*
 * Volley error listener for the pictures request that takes no action on a failure.
 */
package app.quotes.listeners;

import com.torbevex.birthdaysongmaker.ui.quotes.PicturesActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PicturesErrorListener implements Response.ErrorListener {
    public PicturesErrorListener(PicturesActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
