/*
 * Parses the category-list JSON from SelectQuotesFragment's Volley request into Category objects,
 * appends them to the fragment's categories list and refreshes its adapter. It writes straight
 * into the fragment's public fields, so onCreateView must have set them before the response
 * arrives.
 */
package app.ui.quotes;

import android.view.View;

import com.android.volley.Response;
import app.model.Category;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesResponseListener implements Response.Listener {
  public final SelectQuotesFragment fragment;
  public CategoriesResponseListener(SelectQuotesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Object result) {
    // The cast holds because the request is a StringRequest, whose success result is the body
    // text.
    String response = (String) result;
    if (response != null) {
      try {
        new StringBuilder().append("RESPONSE").append(response);
        JSONObject jsonResponse = new JSONObject(response);
        if (jsonResponse.has("data")) {
          JSONArray data = jsonResponse.getJSONArray("data");

          for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = data.getJSONObject(i);
            // An entry missing any of the three keys is skipped; for example, a data array of
            // three objects where one lacks category_img adds two categories.
            if (jsonObject.has("id") && jsonObject.has("category_name") && jsonObject.has("category_img")) {

              String id = jsonObject.getString("id");
              String name = jsonObject.getString("category_name");
              String thumb = jsonObject.getString("category_img");

              fragment.categories.add(new Category(id, name, thumb));
              // The list replaces the spinner once one valid entry is added; if none qualifies,
              // the spinner keeps showing.
              fragment.progressBar.setVisibility(View.GONE);
              fragment.recyclerView.setVisibility(View.VISIBLE);
            }
          }
          // Runs once after the loop, and not at all when "data" is absent.
          fragment.adapter.notifyDataSetChanged();
        }

      } catch (JSONException e) {
        // Malformed JSON is only logged, and the spinner stays visible.
        e.printStackTrace();
      }
    }
  }
}
