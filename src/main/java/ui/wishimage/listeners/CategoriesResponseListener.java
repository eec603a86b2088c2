/*
 * Parses a Volley string response that lists wish-image categories into the activity's wishItems
 * list. The list is shown in the activity's RecyclerView through a CategoryAdapter, and a JSON
 * parse failure is reported as a toast.
 */
package ui.wishimage.listeners;

import com.torbevex.birthdaysongmaker.ui.wishimage.BirthdayWishesImageActivity;

import app.adapter.CategoryAdapter;
import app.model.TripleText;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesResponseListener implements Response.Listener {
    public final BirthdayWishesImageActivity activity;

    public CategoriesResponseListener( BirthdayWishesImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Clearing first makes a repeated response replace the list rather than append to it.
        activity.wishItems.clear();
        try {

            // The response is cast to String, so the request must deliver the raw body text,
            // shaped as {"data":[{...}]}.
            JSONObject jsonObject = new JSONObject((String) response);
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {

                TripleText item = new TripleText();
                JSONObject category = jsonArray.getJSONObject(i);
                String id = category.getString("id");
                String title = category.getString("category_name");
                String thumbnail = category.getString("category_img");

                // TripleText slots map as follows: label holds the id, value holds the category
                // name and extra holds the thumbnail.
                item.label = id;
                item.value = title;
                item.extra = thumbnail;

                activity.wishItems.add(item);
                // The adapter is rebuilt and set on every iteration, so after the loop it shows
                // all the items. With an empty data array the loop never runs and no new adapter
                // is set.
                activity.imageAdapter = new CategoryAdapter(activity, activity.wishItems, activity);
                activity.recyclerView.setAdapter(activity.imageAdapter);

            }
        } catch (JSONException e) {
            // Items parsed before the failing entry stay in wishItems.
            activity.runOnUiThread(new JsonErrorToast( this, e));
        }
    }
}
