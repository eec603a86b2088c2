/*
 * Fetches the sticker pack list from the backend through the shared Volley queue, turns the JSON
 * reply into StickerPack objects and shows them in a vertical RecyclerView. onCreate prepares
 * Fresco, the sticker folder and the adapter before it queues the request. The adapter therefore
 * already holds the stickerPacks list that showPacks later refills and signals. Row actions go to
 * StickerPackActionHandler, which sends a pack to WhatsApp through its enable-sticker-pack intent.
 * onActivityResult opens the details screen for selectedPack when a reply with request code 1000
 * says "sticker".
 */
package com.torbevex.birthdaysongmaker.ui.stickermaker;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.utils.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.AppConstants;
import app.media.sticker.StickerPack;
import app.media.sticker.StickerPackStorage;
import app.stickers.list.StickerPackListAdapter;

/**
 * The birthday sticker packs from the backend, each with its title, publisher and first stickers:
 * download keeps a pack on the phone, add hands it to WhatsApp, a row opens its details.
 */
public class StickerPackListActivity extends AppCompatActivity {
    /**
     * Static, so it always points at the list of the most recently created instance; showPacks
     * notifies that list's adapter.
     */
    public static RecyclerView stickerPackList;
    /**
     * Final, so the list handed to the adapter in onCreate stays the same object that showPacks
     * clears and refills.
     */
    public final List<StickerPack> stickerPacks = new ArrayList<>();
    public ProgressDialog progressDialog;
    public StickerPack selectedPack;
    public Boolean showUpButton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco has to be initialized before views that use it are inflated; the check avoids
        // initializing it a second time when the activity is created again.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(this);
        }
        setContentView(R.layout.activity_sticker_pack_list);
        // Points the static sticker folder at "stickers" under the app's external files folder
        // before the list request goes out; if getExternalFilesDir returns null, the path is built
        // from "stickers" alone.
        StickerPackStorage.stickerDirectory = new File(getExternalFilesDir(null), "stickers").getAbsolutePath();
        stickerPackList = findViewById(R.id.sticker_pack_list);
        stickerPackList.setLayoutManager(new LinearLayoutManager(this));
        StickerPackListAdapter adapter = new StickerPackListAdapter(stickerPacks, new StickerPackActionHandler(this));
        adapter.columnCount = 4;
        stickerPackList.setAdapter(adapter);
        // Volley delivers both callbacks on the main thread, so showPacks and the error toast can
        // touch views directly.
        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, AppConstants.stickerMakerUrl + "get_sticker_pack_list",
                this::showPacks, error -> Toast.makeText(this, "No Data Available", Toast.LENGTH_SHORT).show()));
    }

    /** Reads {"status":"1","data":[{"id","name","publisher","tray_image","stickers":[{"image"}]}]}. */
    public void showPacks(String response) {
        try {
            JSONObject root = new JSONObject(response);
            // optString gives "" for a missing status, so a missing status or any value other than
            // "1" counts as no data, and the current list is left as it was.
            if (!"1".equals(root.optString("status"))) {
                Toast.makeText(this, "No Data Available", Toast.LENGTH_SHORT).show();
                return;
            }
            // getJSONArray throws when "data" is missing or not an array, and that lands in the
            // catch below.
            JSONArray data = root.getJSONArray("data");
            // Cleared only after status and data were read; a JSONException later in the loop
            // leaves the list partly filled and the adapter not notified.
            stickerPacks.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                // All four keys are read with getString, so one missing key in any item throws and
                // stops the whole parse.
                StickerPack pack = new StickerPack(item.getString("id"), item.getString("name"),
                        item.getString("publisher"), item.getString("tray_image"));
                JSONArray stickers = item.getJSONArray("stickers");
                for (int j = 0; j < stickers.length(); j++) {
                    pack.addSticker(null, stickers.getJSONObject(j).getString("image"), this);
                }
                stickerPacks.add(pack);
            }
            // One notification after every pack is built, rather than one per added item.
            stickerPackList.getAdapter().notifyDataSetChanged();
        } catch (JSONException e) {
            Toast.makeText(this, "Json parsing error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isNetworkConnected() {
        return AppConstants.isNetworkAvailable(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when all four checks pass; "sticker".equals also copes with a missing "where"
        // extra.
        if (requestCode == 1000 && data != null && "sticker".equals(data.getStringExtra("where")) && selectedPack != null) {
            // The pack goes to the details screen through its static field, set before the screen
            // is started, not as an intent extra.
            StickerPackDetailsActivity.pack = selectedPack;
            Intent intent = new Intent(this, StickerPackDetailsActivity.class);
            intent.putExtra(StickerPackDetailsActivity.EXTRA_SHOW_UP_BUTTON, showUpButton);
            startActivity(intent);
        }
    }

    /** What the rows of the list do; it counts a pack's downloads while they run. */
    public static class StickerPackActionHandler implements StickerPackListAdapter.StickerPackActionListener {
        /**
         * Serves as the context for the WhatsApp intent, its start and the toast.
         */
        public final StickerPackListActivity activity;
        public final AtomicInteger expectedDownloads = new AtomicInteger();
        public final AtomicInteger finishedDownloads = new AtomicInteger();

        public StickerPackActionHandler(StickerPackListActivity activity) {
            this.activity = activity;
        }

        /** Asks WhatsApp to add the pack. */
        public void addStickerPack(StickerPack pack) {
            // The action and the three extras form the request WhatsApp reads; the authority is
            // this app's package name followed by ".stickercontentprovider".
            Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
            intent.putExtra("sticker_pack_id", pack.identifier);
            intent.putExtra("sticker_pack_authority", activity.getPackageName() + ".stickercontentprovider");
            intent.putExtra("sticker_pack_name", pack.name);
            try {
                // When no installed app handles the action, startActivityForResult throws
                // ActivityNotFoundException, which becomes the toast below.
                activity.startActivityForResult(intent, 200);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
