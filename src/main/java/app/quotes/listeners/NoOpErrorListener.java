/*
 * Volley error listener for the categories request that takes no action on a failure.
 */
package app.quotes.listeners;

import com.torbevex.birthdaysongmaker.ui.quotes.CategoriesPictureActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener implements Response.ErrorListener {
    public NoOpErrorListener(CategoriesPictureActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
