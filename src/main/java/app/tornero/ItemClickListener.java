/*
 * Handles a tap on one gallery row. It takes the path at its stored position, casts the adapter's
 * listener to StudioActivity, puts the path in AppConstants.appTitle, and starts TestAdActivity
 * for a result with request code 1000 and where = "click". If the adapter has no listener, nothing
 * happens.
 */
package app.tornero;

import android.content.Intent;
import android.view.View;

import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.greetingcard.StudioActivity;

import app.config.AppConstants;

public class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final GalleryAdapter adapter;

    public ItemClickListener(GalleryAdapter galleryAdapter, int i) {
        adapter = galleryAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            String path = (String) adapter.paths.get(position);

            StudioActivity studioActivity = ((StudioActivity) adapter.listener);
            AppConstants.appTitle = path;
            Intent i = new Intent(studioActivity, TestAdActivity.class);
            i.putExtra("where", "click");
            i.putExtra("issplash", false);
            i.putExtra("isexit", false);
            studioActivity.startActivityForResult(i, 1000);
        }
    }
}
