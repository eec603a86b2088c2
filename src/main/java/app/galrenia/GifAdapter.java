/*
 * Shows a list of GIF Uris in a RecyclerView, each row inflated from lay_gifview and filled by
 * Glide, which decodes the Uri as an animated GIF. A tap does not go through the listener
 * interface, which declares no methods. Instead the holder treats the listener as the hosting
 * GalreNiaActivity, writes the tapped position into its selectedIndex field as a string, and opens
 * TestAdActivity for a result with request code 1000. Code that handles that result can read
 * selectedIndex to learn which GIF was tapped.
 */
package app.galrenia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.gifmaker.GalreNiaActivity;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class GifAdapter extends RecyclerView.Adapter<GifAdapter.GifHolder> {

    public Context context;
    public final LayoutInflater inflater;
    public OnGifClickListener listener;
    /**
     * The constructor assigns the caller's list, not a copy, so the adapter and the caller share
     * one list. If that list is null, getItemCount reports zero rows.
     */
    public ArrayList<Uri> uris = new ArrayList<>();

    public GifAdapter(Context context, ArrayList<Uri> uris, OnGifClickListener onGifClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.uris = uris;
        this.listener = onGifClickListener;
    }


    @Override
    public GifHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = inflater.inflate(R.layout.lay_gifview, parent, false);
        return new GifHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(GifHolder holder, int position) {
        Uri uri = this.uris.get(position);
        com.bumptech.glide.Glide.with(context)
                .asGif()
                .load(uri)
                .into(holder.gifView);
    }

    @Override
    public int getItemCount() {
        if (this.uris != null) {
            return this.uris.size();
        }
        return 0;
    }

    public interface OnGifClickListener {

    }

    public class GifHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public GifImageView gifView;

        public GifHolder(View v) {
            super(v);
            gifView = (GifImageView) v.findViewById(R.id.gif_view);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                int pos = getAdapterPosition();

                // The listener must be a GalreNiaActivity or this cast throws ClassCastException.
                GalreNiaActivity mainActivity = ((GalreNiaActivity) listener);
                // Stored as text, so tapping the third row stores "2".
                mainActivity.selectedIndex = String.valueOf(pos);

                Intent i = new Intent(mainActivity, TestAdActivity.class);
                // TestAdActivity receives where = "gif", and both issplash and isexit are set to
                // false.
                i.putExtra("where", "gif");
                i.putExtra("issplash", false);
                i.putExtra("isexit", false);
                mainActivity.startActivityForResult(i, 1000);
            }
        }
    }
}
