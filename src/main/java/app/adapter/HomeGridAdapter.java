/*
 * Fills the home screen's category grid. Each CountedLabel supplies a title and, through its count
 * field, a drawable resource id that is decoded into a bitmap. Taps go to HomeMenuClickListener2
 * with the item's position, which acts only when the listener is a HomeFragment.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.listener.RefreshMarker;
import app.model.CountedLabel;
import app.util.ImageLoadHelper;

import java.util.ArrayList;

public class HomeGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<CountedLabel> items;
    public RefreshMarker listener;

    public HomeGridAdapter(Context context, ArrayList<CountedLabel> items,RefreshMarker listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty, so onBindViewHolder is never reached with it.
        if(items!=null) return items.size();
        else return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ImageLoadHelper.inflateLayout(parent, R.layout.itemlist_vertical_main, parent, false);
        return new CategoryViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        CountedLabel holderObj = items.get(position);
        // The count field is used as a drawable resource id; if decoding fails, decodeResource
        // returns null and the image is cleared.
        Bitmap bmp=BitmapFactory.decodeResource(context.getResources(), holderObj.count);

        categoryHolder.titleView.setText(holderObj.label);
        categoryHolder.imageView.setImageBitmap(bmp);

        // Only the position is passed; the click listener maps positions 0 to 7 to fixed actions,
        // so the order of items decides what each tile does.
        categoryHolder.itemView.setOnClickListener(new HomeMenuClickListener2(this, position));
    }

    /**
     * Static, so it holds no reference to the adapter; it finds the title and image views once per
     * inflated row.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
         public TextView titleView;
         public ImageView imageView;
         public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
