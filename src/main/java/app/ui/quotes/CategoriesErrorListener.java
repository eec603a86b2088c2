/*
 * Hides the progress bar of the owning SelectQuotesFragment when the category request fails.
 */
package app.ui.quotes;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CategoriesErrorListener implements Response.ErrorListener {
  public final SelectQuotesFragment fragment;

  public CategoriesErrorListener(SelectQuotesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // Only the spinner changes, so the list hidden in onCreateView stays hidden and the user sees
    // no message.
    fragment.progressBar.setVisibility(View.GONE);
  }
}
