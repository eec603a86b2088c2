/*
 * Parses the first page of frames for SelectFrameFragment from a Volley string response and fills
 * the fragment's shared frames list. For each item it stores the URLs, hides the spinner, shows
 * the grid and attaches a new WishImageAdapter. Parse failures go to JsonErrorTask on the UI
 * thread.
 */
package app.ui.wishes;

import android.view.View;

import com.android.volley.Response;
import app.adapter.WishImageAdapter;
import app.model.HeadingBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameListener implements Response.Listener {
    public FrameListener(SelectFrameFragment fragment) {
        this.fragment = fragment;
    }

    public final SelectFrameFragment fragment;

    @Override
    public void onResponse(Object response) {
        // The request is a StringRequest, so the payload arrives as a String.
        String res = (String) response;
        // Clearing first makes this response replace the list rather than add to it.
        fragment.frames.clear();

        try {
            JSONObject jsonObject = new JSONObject(res);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                HeadingBody frame = new HeadingBody();
                JSONObject object = jsonArray.getJSONObject(i);
                // JSONObject.getString throws JSONException when a key is missing, so id, img_name
                // and category_id are required even though their values are dropped.
                object.getString("id");
                object.getString("img_name");
                String img_url_thumb = object.getString("img_url_thumb");
                String img_url = object.getString("img_url");
                object.getString("category_id");
                // heading holds the thumbnail URL and body the full image URL; launchEditor later
                // passes body to the editor.
                frame.heading = img_url_thumb;
                frame.body = img_url;
                fragment.frames.add(frame);


                // This runs inside the loop, so with an empty data array the spinner stays visible
                // and no adapter is set.
                fragment.progressBar.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);

                fragment.adapter = new WishImageAdapter(fragment.getContext(), fragment.which, fragment.frames, fragment);
                fragment.recyclerView.setAdapter(fragment.adapter);

            }


        } catch (final JSONException e) {
            // Posting to the UI thread lets the toast be shown from JsonErrorTask.
            fragment.getActivity().runOnUiThread(new JsonErrorTask(this, e));


        }

    }

}
