/*
 * Shows a list of image sources as cells, each with a spinner that stays up while Picasso loads
 * the image. getView inflates a fresh cell for each position, shows its spinner, and starts an
 * asynchronous load. Both the success and the error callbacks hide the spinner, so a failed image
 * does not spin forever.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torbevex.birthdaysongmaker.R;

import java.util.ArrayList;

public class ImageLoadingAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Each string is handed to Picasso as the image source for its position.
     */
    public ArrayList<String> items;

    public ImageLoadingAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.frame_item_adapter, parent, false);
        ImageView imageView =  view.findViewById(R.id.appicon);
        final ProgressBar progress =  view.findViewById(R.id.progressBar_cyclic);
        // Shown before the load starts, and hidden only from a Picasso callback.
        progress.setVisibility(View.VISIBLE);

        com.squareup.picasso.Picasso.get().load(this.items.get(position)).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                // The spinner comes from findViewById, so it is null if the layout lacks that ID.
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors are printed, and the spinner is still hidden so the cell stops showing
                // progress.
                e.printStackTrace();
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }
}
