/*
 * Shows CodeLabelDetail entries as image cells, loading each image with Picasso from the entry's
 * label field. Each getView call inflates a new cell and starts an asynchronous load into its
 * image view. A failed load only prints its stack trace and leaves the cell as inflated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torbevex.birthdaysongmaker.R;
import app.model.CodeLabelDetail;

import java.util.ArrayList;

public class FrameAdapter3 extends BaseAdapter {

    public LayoutInflater inflater;
    public ArrayList<CodeLabelDetail> items;
    public Context context;

    public FrameAdapter3(Context context, ArrayList<CodeLabelDetail> items) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count follows the list passed in at construction, which the adapter keeps rather
        // than copies.
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its ID.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on each call and convertView is not reused, so each cell gets its
        // own Picasso target.
        View view = this.inflater.inflate(R.layout.frame_item_adapter, parent, false);
        ImageView imageView =  view.findViewById(R.id.appicon);

        // The label field is what Picasso loads as the image source.
        com.squareup.picasso.Picasso.get().load(this.items.get(position).label).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });

        return view;
    }
}
