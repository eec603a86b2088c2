/*
 * Turns the Volley response for the app list into QuadText items on StartActivity and binds them
 * to its recycler. Each element of the "data" array becomes one item. A JSON failure is reported
 * as a toast through JsonErrorToastRunnable on the UI thread.
 */
package app.ui.listeners;

import com.torbevex.birthdaysongmaker.ui.StartActivity;

import app.adapter.AppListAdapter;
import app.model.QuadText;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartAppListListener implements Response.Listener {
    public final StartActivity activity;

    public StartAppListListener(StartActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResponse(Object response) {
        String jsonStr = (String) response;
        // Clearing first means a repeated response replaces the list instead of appending to it.
        this.activity.itemList.clear();
        try {
            JSONArray jsonArr = new JSONObject(jsonStr).getJSONArray("data");
            int i = 0;
            while (i < jsonArr.length()) {
                JSONObject obj = jsonArr.getJSONObject(i);
                // id and app_img are read only so that a missing key throws and stops parsing.
                obj.getString("id");
                String appName = obj.getString("app_name");
                obj.getString("app_img");
                String logoUrl = obj.getString("img_logo_url");
                String url = obj.getString("app_link");
                String note = obj.getString("app_desc");
                QuadText video = new QuadText();
                // id holds the app name and name holds the logo URL.
                video.id = appName;
                video.name = logoUrl;
                video.url = url;
                video.note = note;
                activity.itemList.add(video);
                StartActivity startActivity = this.activity;
                startActivity.adapter = new AppListAdapter(startActivity, startActivity.itemList);
                StartActivity startActivity2 = this.activity;
                startActivity2.interAdsRecycler.setAdapter(startActivity2.adapter);
                i++;
            }
        } catch (JSONException e) {
            // Items added before the failing element stay in itemList and in the adapter.
            this.activity.runOnUiThread(new JsonErrorToastRunnable(this, e));
        }
    }
}
