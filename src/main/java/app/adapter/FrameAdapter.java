/*
 * Lists frame images loaded from URLs with Glide, one ImageView per item, and gives each an
 * ImageDownloadClickListener holding the item's position. The constructor does not set the
 * listener field; taps are ignored until a caller assigns it, and the click listener then casts it
 * to FrameCollageActivity.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.model.UrlHolder;

import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<UrlHolder> frames;
    /**
     * Assigned from outside; while it stays null every tap on a frame is ignored.
     */
    public FrameSelectListener listener;
    public View rootView;


    public FrameAdapter(Context c, List<UrlHolder> p) {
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
        rootView = (View) layoutInflater.inflate(R.layout.item_iframe, parent, false);

        return new FrameViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameViewHolder itemHolder = (FrameViewHolder) holder;
        com.bumptech.glide.Glide.with(context).load(frames.get(position).url).into(itemHolder.imageView);
        // The position is fixed at bind time, and the click listener looks the frame up in frames
        // by it when tapped.
        itemHolder.imageView.setOnClickListener(new ImageDownloadClickListener(this, position));
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public FrameViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.iv_frame);

        }
    }

    public interface FrameSelectListener {
    }
}
