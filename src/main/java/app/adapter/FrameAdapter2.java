/*
 * Shows a grid of frame thumbnails from URLs, each with a dark grey placeholder while Glide loads
 * it, and hands taps to FrameItemClickListener together with the bound frame. The listener field
 * is not set by the constructor; it must be assigned by the caller, and it must be a
 * FrameListActivity for a tap to do anything.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.model.UrlHolder;

import java.util.List;

public class FrameAdapter2 extends RecyclerView.Adapter {
    public Context context;
    public List<UrlHolder> frames;
    /**
     * Assigned from outside; null means taps on frames do nothing.
     */
    public FrameListener listener;
    public View rootView;


    public FrameAdapter2(Context c, List<UrlHolder> p) {
        this.context = c;
        this.frames = p;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Holds only the most recently inflated item view.
        rootView = (View) layoutInflater.inflate(R.layout.item_photo_frame, parent, false);

        return new PhotoFrameViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoFrameViewHolder itemHolder = (PhotoFrameViewHolder) holder;
        UrlHolder object = frames.get(position);
        // A null entry gets no image request and no click listener, so the row keeps whatever it
        // showed before.
        if (object != null) {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(object.url)
                    .placeholder(new ColorDrawable(Color.parseColor("#424242")))).into(itemHolder.imageView);
            // The frame object is captured here, so a tap uses the frame bound to this row rather
            // than looking it up again.
            itemHolder.imageView.setOnClickListener(new FrameItemClickListener(this, position, object));
        }
    }

    public class PhotoFrameViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public PhotoFrameViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.iv_frame);

        }
    }

    public interface FrameListener {
    }
}
