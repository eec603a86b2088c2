/*
 * Shows the selected image paths as thumbnails loaded with Glide; tapping a thumbnail's frame
 * layout removes that path through RemoveImageClickListener. The adapter keeps the caller's list
 * object itself, so a removal changes the caller's list too. Taps act only when listener is a
 * PhotoPickerActivity.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> paths;
    /**
     * Read by RemoveImageClickListener; null makes taps on thumbnails do nothing.
     */
    public SelectedImageListener listener;


    public SelectedImageAdapter(Context c, List<String> p, SelectedImageListener listener) {
        this.context = c;
        this.paths = p;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it changes as soon as an entry is removed from it.
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_sub_list, parent, false);

        return new SelectedImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedImageViewHolder itemHolder = (SelectedImageViewHolder) holder;
        com.bumptech.glide.Glide.with(context).load(paths.get(position))
                .into(itemHolder.imageView);

        // The position is fixed at bind time and kept current only because removals refresh the
        // whole list.
        itemHolder.frameLayout.setOnClickListener(new RemoveImageClickListener(this, position));
    }

    public class SelectedImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public FrameLayout frameLayout;

        public SelectedImageViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.ivDisplay);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.fl_main);

        }
    }

    public interface SelectedImageListener {
    }
}
