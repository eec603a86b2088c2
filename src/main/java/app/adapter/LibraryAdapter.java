/*
 * Shows a mixed list where NameValue entries become photo tiles and every other entry becomes a
 * date header. getItemViewType maps NameValue to 2 and anything else to 1. onCreateViewHolder
 * inflates the date layout for 1 and the photo layout otherwise, and onBindViewHolder picks the
 * bind by holder class. Tapping a photo decodes the file at its value path into
 * AppConstants.frameBitmap and starts TestAdActivity for a result from the activity held in
 * listener.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConstants;
import app.listener.ClickMarker;
import app.model.NameValue;

import com.bumptech.glide.Glide;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.TreeFrameAlbumActivity;

import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Object> items;
    /**
     * Not set by the constructor. It must be assigned, and be a TreeFrameAlbumActivity, before a
     * photo is tapped, or the cast in the click handler fails.
     */
    public ClickMarker listener;

    public LibraryAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);


        if (viewType == 1) {
            return new DateViewHolder(inflater.inflate(R.layout.item_create_date_photo, parent, false));
        }
        return new PhotoViewHolder(inflater.inflate(R.layout.item_library, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {

            // This cast holds because only NameValue entries get view type 2 and so a
            // PhotoViewHolder. Every other entry reaches the date branch and must be a
            // CharSequence.
            NameValue pnv = (NameValue) items.get(position);

            ((PhotoViewHolder) holder)
                    .bindView(pnv);
        } else {
            ((DateViewHolder) holder).bindView(
                    (CharSequence) items.get(position)
            );
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item list with both types gives two layouts. For example, ["Today", nv1, nv2] yields
        // types 1, 2, 2: one date header followed by two photo tiles.
        if (items.get(position) instanceof NameValue) {
            return 2;
        }

        return 1;
    }

    /**
     * Declared as an inner class, not static, so it can read the adapter's context and listener.
     */
    public class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_date_photo;

        public DateViewHolder(View itemView) {
            super(itemView);
            tv_date_photo = itemView.findViewById(R.id.tv_date_photo);
        }

        public void bindView(CharSequence date) {
            tv_date_photo.setText(date);
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
        }

        /**
         * Glide loads the value path as an image with the thumb drawable shown until it arrives.
         * The click handler reads this row's NameValue, not the position.
         */
        public void bindView(final NameValue nameValue) {
            Glide.with(context).load(nameValue.value).placeholder(R.drawable.thumb).into(photoView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_img_animation));

                    // store the chosen frame for the share screen, then open the ad screen
                    TreeFrameAlbumActivity activity = (TreeFrameAlbumActivity) listener;
                    // decodeFile returns null when the path can't be decoded, and that null is
                    // what frameBitmap then holds.
                    AppConstants.frameBitmap = BitmapFactory.decodeFile(nameValue.value);
                    Intent intent = new Intent(activity, TestAdActivity.class);
                    // The extras mark the launch as coming from an item, not from the splash or
                    // exit flow. Request code 1000 lets the activity tell this result apart in
                    // onActivityResult.
                    intent.putExtra("where", "item");
                    intent.putExtra("issplash", false);
                    intent.putExtra("isexit", false);
                    activity.startActivityForResult(intent, 1000);
                }
            });
        }
    }
}
