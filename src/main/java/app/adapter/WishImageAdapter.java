/*
 * Lists wish images as cards. Glide loads each HeadingBody's heading as the image source and shows
 * the app logo as a placeholder while it loads. A tap on a card goes through
 * WishImageClickListener to the ItemClickListener with the bound position and the card view.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.listener.ItemClickListener;
import app.model.HeadingBody;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class WishImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<HeadingBody> wishImages;
    public ItemClickListener listener;
    public Context context;
    public View itemView;
    /**
     * The last holder created; onCreateViewHolder returns it.
     */
    public WishImageViewHolder holder;

    public WishImageAdapter(Context context,String typeWish,  ArrayList<HeadingBody> wishImages, ItemClickListener listener) {
        try {
            this.wishImages = wishImages;
            this.context=context;
            this.listener = listener;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_wishimagelist,
                    parent, false);

            // If inflation throws, the error is printed and the holder created before is returned,
            // which is null on the first call.
            holder = new WishImageAdapter.WishImageViewHolder(itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WishImageViewHolder viewHolder = ((WishImageViewHolder) holder);

        Glide.with(this.context).load(wishImages.get(position).heading).
                placeholder(R.mipmap.ic_logo).into(viewHolder.imageView);

        // The click object keeps the position from this bind.
        viewHolder.cardView.setOnClickListener(new WishImageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // wishImages must be non-null, as its size is read directly.
        return wishImages.size();
    }

    public static class WishImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public CardView cardView;

        public WishImageViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            imageView = (ImageView) itemView.findViewById(R.id.img_app);
        }
    }
}
