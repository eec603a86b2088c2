package app.ui.quotes;

import android.view.View;

import f.b.b.p_2;
import f.b.b.t;

/**
 * On a failed request only the spinner is hidden; the list stays hidden and no message is shown.
 */
public class CategoriesErrorListener implements p_2.a {
  public final SelectQuotesFragment fragment;

  public CategoriesErrorListener(SelectQuotesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(t error) {
    fragment.progressBar.setVisibility(View.GONE);
  }
}
