/*
 * Handles a tap on a quote category. It builds an intent for QuotesActivity that carries the
 * category id and name. That intent is stored on the fragment as pendingIntent rather than started
 * here. It then starts TestAdActivity for a result with request code 1000. Launching the stored
 * intent afterwards is left to the fragment.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.quotes.QuotesActivity;
import app.ui.quotes.SelectQuotesFragment;

public class QuoteCategoryClickListener implements View.OnClickListener {
    public final QuoteCategoryAdapter adapter;
    public final int position;

    public QuoteCategoryClickListener(QuoteCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        QuoteCategoryAdapter.QuoteCategoryListener listener = adapter.listener;
        if (listener != null) {
            int position = this.position;
            SelectQuotesFragment fragment = (SelectQuotesFragment) listener;
            // Kept on the fragment so the quotes screen can be opened once the TestAdActivity
            // result comes back.
            fragment.pendingIntent = new Intent(fragment.getContext(), QuotesActivity.class);
            fragment.pendingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Id and name come from the fragment's categories list, not the adapter's items, so
            // both lists must share the same order.
            fragment.pendingIntent.putExtra("id", fragment.categories.get(position).id);
            fragment.pendingIntent.putExtra("cate", fragment.categories.get(position).name);

            Intent intent = new Intent(fragment.getActivity(), TestAdActivity.class);
            // These extras, where "cate", issplash false and isexit false, tell TestAdActivity
            // which flow launched it.
            intent.putExtra("where", "cate");
            intent.putExtra("issplash", false);
            intent.putExtra("isexit", false);
            // Request code 1000 is what identifies this result when it returns to the fragment.
            fragment.startActivityForResult(intent, 1000);
        }
    }
}
