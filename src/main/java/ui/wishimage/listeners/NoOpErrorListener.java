/*
 * A Volley error listener that ignores failures of the category request, with no message, retry or
 * state change, so the category list stays as it was. The activity argument is not stored.
 */
package ui.wishimage.listeners;

import com.torbevex.birthdaysongmaker.ui.wishimage.BirthdayWishesImageActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorListener implements Response.ErrorListener {
    public NoOpErrorListener(BirthdayWishesImageActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
