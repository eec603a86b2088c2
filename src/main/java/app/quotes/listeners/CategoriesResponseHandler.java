/*
 * Parses a string response as a JSON object and rebuilds the activity's category list from its
 * data array. It then tells the list adapter to redraw. Entries carrying id, category_name and
 * category_img become Category objects, and any other entry is skipped. A JSONException is
 * printed, and list changes already made stay in place.
 */
package app.quotes.listeners;

import android.view.View;

import com.torbevex.birthdaysongmaker.ui.quotes.CategoriesPictureActivity;

import app.model.Category;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesResponseHandler implements Response.Listener {

    public final CategoriesPictureActivity activity;

    @Override
    public void onResponse(Object response) {
        String str = (String) response;
        // A null response is ignored entirely, so the earlier categories and the progress
        // indicator stay as they were.
        if (str != null) {
            try {
                new StringBuilder().append("RESPONSE").append(str);
                JSONObject root = new JSONObject(str);
                // Without a data key, nothing is cleared or refreshed.
                if (root.has("data")) {
                    JSONArray data = root.getJSONArray("data");
                    // The list is cleared only after the root has parsed and holds data, so a root
                    // that fails to parse keeps the old list.
                    activity.categories.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        // An entry missing any of the three keys is skipped: three entries where
                        // one lacks category_img yield two categories.
                        if (item.has("id") && item.has("category_name") && item.has("category_img")) {
                            String id = item.getString("id");
                            String name = item.getString("category_name");
                            String image = item.getString("category_img");
                            activity.categories.add(new Category(id, name, image));
                            // The progress bar is hidden and the list shown only when at least one
                            // complete entry is added; with none, the progress bar stays visible.
                            activity.progressBar.setVisibility(View.GONE);
                            activity.categoryList.setVisibility(View.VISIBLE);
                        }
                    }
                    // This runs after the loop, so the adapter refreshes once over the whole
                    // rebuilt list, even an empty one.
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public CategoriesResponseHandler(CategoriesPictureActivity activity) {
        this.activity = activity;
    }
}
