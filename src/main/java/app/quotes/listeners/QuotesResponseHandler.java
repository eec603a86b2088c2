/*
 * Rebuilds the activity's quote list from the data array of a string JSON response and binds it to
 * the recycler view. Each element's text becomes a SingleText, and clicking a quote routes to the
 * activity's onQuoteClick. An empty array shows the empty-state text instead, and any
 * JSONException posts a toast through QuotesJsonErrorToast.
 */
package app.quotes.listeners;

import android.view.View;

import com.torbevex.birthdaysongmaker.ui.quotes.QuotesActivity;

import app.adapter.QuotesAdapter;
import app.model.SingleText;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuotesResponseHandler implements Response.Listener {
    public final QuotesActivity activity;

    @Override
    public void onResponse(Object obj) {
        JSONObject root;
        String str = (String) obj;
        // The list is cleared before parsing, so a failure leaves it empty or holding only the
        // entries read before the failing one.
        activity.quoteItems.clear();
        try {
            root = new JSONObject(str);
            JSONArray data = root.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                SingleText singleText = new SingleText();
                JSONObject item = data.getJSONObject(i);
                // These results are discarded, but a missing id or category_id still throws and
                // aborts the rest of the response into the error toast.
                item.getString("id");
                String text = item.getString("text");
                item.getString("category_id");
                singleText.text = text;
                activity.quoteItems.add(singleText);
                QuotesActivity quotesActivity = activity;
                // A fresh adapter over the list so far is made and attached on every iteration, so
                // the last adapter built covers every quote.
                quotesActivity.adapter = new QuotesAdapter(quotesActivity, quotesActivity.quoteItems, quote -> quotesActivity.onQuoteClick(quote));
                activity.recyclerView.setAdapter(activity.adapter);
            }
            // This is skipped when parsing throws; a data array with zero entries hides the
            // recycler and shows noImageText.
            if (activity.quoteItems.size() == 0) {
                activity.noImageText.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            } else {
                activity.noImageText.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            activity.runOnUiThread(new QuotesJsonErrorToast(this, e));
        }
    }

    public QuotesResponseHandler(QuotesActivity activity) {
        this.activity = activity;
    }
}
