/*
 * Fills a grid with image cards whose paths Glide loads, sizing each card from the screen width
 * kept by whichever activity hosts the grid. Each getView inflates a fresh card, sets its size and
 * loads the image at that position. It also wires a tap on the image to the ItemLongClickListener
 * with the position and the tapped view. getItem returns null, so callers use the position and the
 * path list directly.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.BirthdayPhotoFrameActivity;
import com.torbevex.birthdaysongmaker.ui.quotes.CategoriesQuotesActivity;
import com.torbevex.birthdaysongmaker.ui.wishimage.CategoryWishImagesActivity;

import app.listener.ItemLongClickListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CreationGridAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Replaced by the list handed to the constructor, which the caller keeps owning.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ItemLongClickListener listener;

    public CreationGridAdapter(Context context,ArrayList<String> imagePaths,ItemLongClickListener listener) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imagePaths=imagePaths;
        this.listener=listener;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when paths are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v;
        v = inflater.inflate(R.layout.creation_item_adapter, parent, false);

        final ImageView icon = (ImageView) v.findViewById(R.id.appicon);
        CardView card = (CardView) v.findViewById(R.id.card);
        // Cards are half the screen wide and 150px taller, e.g. 1080 gives 540 by 690. The width
        // is the one that the grid's own screen set.
        int screenWidth = context instanceof CategoriesQuotesActivity ? CategoriesQuotesActivity.screenWidth
                : context instanceof CategoryWishImagesActivity ? CategoryWishImagesActivity.screenWidth
                : BirthdayPhotoFrameActivity.screenWidth;
        card.getLayoutParams().height=(screenWidth/ 2)+150;
        card.getLayoutParams().width=screenWidth/2;
        Glide.with(context).load(imagePaths.get(position))
                .into(icon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain tap is reported through onItemLongClick; the listener must be non-null,
                // as it is called without a check.
                listener.onItemLongClick(position,v);
            }
        });
        return v;
    }

}
