/*
 * Opens, on a tap, the link of the app at this position in a list of QuadText entries as a view
 * intent, after checking for a network; offline it only shows a short toast. Both adapter
 * constructors copy the adapter's context and list.
 */
package app.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.config.AppConstants;
import app.model.QuadText;

/**
 * Opens the store link of the tapped app in the promo lists.
 */
public class AppClickListener implements View.OnClickListener {
    public final Context context;
    public final ArrayList<QuadText> apps;
    public final int position;

    public AppClickListener(AppListAdapter adapter, int position) {
        this(adapter.context, adapter.apps, position);
    }

    public AppClickListener(app.ui.AppListAdapter adapter, int position) {
        this(adapter.context, adapter.apps, position);
    }

    public AppClickListener(Context context, ArrayList<QuadText> apps, int position) {
        this.context = context;
        this.apps = apps;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!AppConstants.isNetworkAvailable(context)) {
            Toast.makeText(context, "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The entry is read from the shared list at tap time. The new-task flag lets the start
            // work when the context is not an activity. If no app handles the link, the tap does
            // nothing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // no app can open the link
        }
    }
}
