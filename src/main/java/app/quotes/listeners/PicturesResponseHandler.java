/*
 * Turns a string JSON response into the activity's picture list and shows it in a recycler view,
 * or shows a no-pictures message when the data array is empty. For each element, img_url_jpg
 * becomes the heading and img_url the body of a HeadingBody. Any JSONException posts a toast to
 * the UI thread through PicturesJsonErrorToast.
 */
package app.quotes.listeners;

import android.view.View;

import com.torbevex.birthdaysongmaker.ui.quotes.PicturesActivity;

import app.adapter.WishImageAdapter;
import app.model.HeadingBody;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicturesResponseHandler implements Response.Listener {

    public final PicturesActivity activity;

    @Override
    public void onResponse(Object obj) {
        JSONObject root;
        String str = (String) obj;
        // The list is cleared before parsing, so a failed response leaves it empty or holding only
        // the entries read before the failure.
        activity.pictures.clear();
        try {
            root = new JSONObject(str);
            JSONArray data = root.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                HeadingBody headingBody = new HeadingBody();
                JSONObject item = data.getJSONObject(i);
                // The results of these lookups are discarded, but getString still throws when id,
                // img_name or category_id is missing. With two entries where the second lacks
                // category_id, the first stays listed and the visibility block below is skipped.
                item.getString("id");
                item.getString("img_name");
                String jpgUrl = item.getString("img_url_jpg");
                String imageUrl = item.getString("img_url");
                item.getString("category_id");
                headingBody.heading = jpgUrl;
                headingBody.body = imageUrl;
                activity.pictures.add(headingBody);
                activity.progressBar.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
                // A new adapter over the list so far is built and attached on every iteration; the
                // last one holds every entry.
                activity.adapter = new WishImageAdapter(activity.getApplicationContext(), activity.type, activity.pictures, activity);
                activity.recyclerView.setAdapter(activity.adapter);
            }
            // This is reached only when the whole array parsed; an empty data array hides the
            // recycler and shows the message.
            if (activity.pictures.size() == 0) {
                activity.progressBar.setVisibility(View.GONE);
                activity.noImageText.setText("No Any Picture Available");
                activity.noImageText.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
            }
            else {
                activity.progressBar.setVisibility(View.GONE);
                activity.noImageText.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            activity.runOnUiThread(new PicturesJsonErrorToast(this, e));
        }
    }

    public PicturesResponseHandler(PicturesActivity activity) {
        this.activity = activity;
    }
}
