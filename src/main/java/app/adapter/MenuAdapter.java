/*
 * Binds menu labels into horizontal RecyclerView items. The type string fixed at construction
 * decides which screen's static screenWidth sizes each label. For "On Cake" it also swaps the
 * label for an image at position 2. Each bind attaches a MenuClickListener, which forwards the
 * tapped position to the ItemSelectListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.BirthdayPhotoFrameActivity;
import com.torbevex.birthdaysongmaker.ui.quotes.CategoriesQuotesActivity;
import com.torbevex.birthdaysongmaker.ui.wishimage.CategoryWishImagesActivity;
import app.listener.ItemSelectListener;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {
    public LayoutInflater inflater;
    public ArrayList<String> items;
    public ItemSelectListener listener;
    /**
     * Compared against "Photoframe", "Greeting Card", "quotes", "On Cake" and "Wish Images"; any
     * other value gets the default width. A null value throws on the first equals.
     */
    public String type;

    public MenuAdapter(Context context, ArrayList<String> items, String type, ItemSelectListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(this.inflater.inflate(R.layout.item_menu_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        if (this.type.equals("Photoframe") || this.type.equals("Greeting Card")) {
            // The label width is half the screen minus 80 pixels, so a screenWidth of 1080 gives
            // 460. The layout params are changed in place on the bound holder.
            holder.text.getLayoutParams().width = (BirthdayPhotoFrameActivity.screenWidth / 2) - 80;
        } else if (this.type.equals("quotes")) {
            holder.text.getLayoutParams().width = (CategoriesQuotesActivity.screenWidth / 2) - 80;
        } else if (this.type.equals("On Cake")) {
            // The cake menu uses a narrower label: with a screenWidth of 1080 it gets 540 - 170 =
            // 370 pixels.
            holder.text.getLayoutParams().width = (BirthdayPhotoFrameActivity.screenWidth / 2) - 170;
            // Position 2 shows an image in place of its text; other positions restore the text
            // on a rebind, so a recycled holder does not keep it.
            if (position == 2) {
                holder.text.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.text.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
            }
        } else if (this.type.equals("Wish Images")) {
            holder.text.getLayoutParams().width = (CategoryWishImagesActivity.screenWidth / 2) - 80;
        } else {
            holder.text.getLayoutParams().width = (BirthdayPhotoFrameActivity.screenWidth / 2) - 80;
        }

        // The text is set even at the hidden position, so the holder's text stays current if it is
        // later rebound elsewhere.
        holder.text.setText(this.items.get(position));
        // A TextView only runs a marquee while it is selected, so this matters when the layout
        // uses marquee ellipsizing.
        holder.text.setSelected(true);
        // A new listener is made on each bind, capturing the position at that moment.
        holder.itemView.setOnClickListener(new MenuClickListener(this, position));
    }

    public class MenuHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public ImageView image;

        public MenuHolder(View itemView) {
            super(itemView);
            this.text =  itemView.findViewById(R.id.textview);
            this.image =  itemView.findViewById(R.id.img_creation);
        }
    }
}
