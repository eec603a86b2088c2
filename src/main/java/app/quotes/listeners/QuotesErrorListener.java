/*
 * Volley error listener for the quotes request that takes no action on a failure.
 */
package app.quotes.listeners;

import com.torbevex.birthdaysongmaker.ui.quotes.QuotesActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QuotesErrorListener implements Response.ErrorListener {
    public QuotesErrorListener(QuotesActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
