/*
 * Shows a three-column grid of frame images loaded page by page from a remote endpoint. onCreate
 * builds the toolbar, a non-cancelable progress dialog, the adapter and a scroll listener, then
 * requests the first page through loadFrames. The ApiClient answers through onResponse or onError,
 * both running on this activity as the callback. A successful response is parsed into UrlHolder
 * items that are appended to the adapter's frames list, and the dialog is dismissed. A result for
 * request code 1000 whose "where" extra is "frame" starts collageIntent.
 */
package com.torbevex.birthdaysongmaker.ui.treeframe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.adapter.FrameAdapter2;
import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.RequestType;
import com.google.gson.Gson;
import app.model.UrlHolder;
import app.ui.listeners.scroll.ScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameListActivity extends AppCompatActivity implements ApiCallback, FrameAdapter2.FrameListener {


    public String imageUrlKey = "img_url";
    public String imageUrlJpgKey = "img_url_jpg";
    public String imageNameKey = "img_name";
    /**
     * imageUrl, imageUrlJpg and imageName keep the values of the last entry parsed; lengthText
     * keeps the "length" field of the last response.
     */
    public String imageUrl, imageUrlJpg, imageName, lengthText = "";
    public ProgressDialog progressDialog;
    public int offset = 0;
    /**
     * Handed to FrameAdapter2 as its starting list when the adapter is built in onCreate.
     */
    public List<UrlHolder> photos = new ArrayList<>();
    public JSONArray frameArray = new JSONArray();
    public String dataKey = "data";
    public Toolbar toolbar;
    public Intent collageIntent;
    public ApiClient loader;
    public RecyclerView recyclerView;
    public FrameAdapter2 adapter;

    @Override
    public void onResponse(Object responseObject, RequestType type) {

        switch (type) {
            case GET_WALLPAPER:
                // A null response returns at once and leaves the progress dialog as it is.
                if (responseObject == null) {
                    return;
                }
                try {
                    JSONObject jObj = new JSONObject(responseObject.toString());

                    // getString throws JSONException when "status" or "length" is missing, which
                    // skips the list update but still reaches the dismiss below.
                    String status = jObj.getString("status");
                    lengthText = jObj.getString("length");

                    // Any status other than "1" leaves the grid unchanged.
                    if (status.equals("1")) {
                        ArrayList<UrlHolder> newItems = new ArrayList<>();
                        frameArray = jObj.getJSONArray(dataKey);
                        // Every entry must carry all three keys. A missing key throws out of the
                        // loop, and because newItems is merged only after the loop, none of that
                        // page's entries are added.
                        for (int i = 0; i < frameArray.length(); i++) {
                            JSONObject obj = frameArray.getJSONObject(i);
                            imageUrl = obj.getString(imageUrlKey);
                            imageUrlJpg = obj.getString(imageUrlJpgKey);
                            imageName = obj.getString(imageNameKey);
                            newItems.add(new UrlHolder(imageUrl));
                        }

                        recyclerView.setVisibility(View.VISIBLE);
                        // Items are appended, not replaced, so successive pages build up one list.
                        adapter.frames.addAll(newItems);
                        adapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after a successful parse and after a JSON failure alike.
                if (progressDialog != null)
                    progressDialog.dismiss();

                break;
        }
    }

    @Override
    public void onError(String errorMessage) {
        // The error text is not shown; the user always sees the same generic toast.
        Toast.makeText(getApplicationContext(), "Loading failed!", Toast.LENGTH_SHORT).show();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Requires onCreate to have created progressDialog and loader first. The id is appended as the
     * last path segment of the endpoint, and the dialog is shown only if it is not already
     * visible.
     */
    public final void loadFrames(String id) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        String API = "http://services.frames.example/Photo_frame_app/getdata/16/" + id;
        loader.request(API, this, RequestType.GET_WALLPAPER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the "frame" value of the "where" extra leads to an action; other values are
        // ignored.
        if (requestCode == 1000) {
            if (data != null) {
                String where = data.getStringExtra("where");
                switch (where) {
                    case "frame":
                        startActivity(collageIntent);
                        break;
                }
            }
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_frame_list);
        loader = new ApiClient(this);
        new Gson();
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_more);
        TextView tv_nodata = (TextView) findViewById(R.id.txt_nodata);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setCancelable(false);

        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FrameAdapter2(this, photos);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        this.recyclerView.addOnScrollListener(new ScrollListener(this, layoutManager));
        // The first page is requested with id "0".
        loadFrames("0");

    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // super is still called after finish, so the default menu handling runs as well.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
