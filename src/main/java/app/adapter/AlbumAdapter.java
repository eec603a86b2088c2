/*
 * Shows one RecyclerView row per album, with a cover image and the album name followed by how many
 * non-empty images it holds. For each bound row it queries MediaStore for images whose bucket id
 * equals the record's title, newest first, and rebuilds the shared photos list from the results. A
 * tap on a row goes to AlbumPhotoClickListener, which reads this adapter's listener field and
 * opens the album's photo grid.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.model.TextRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Each record's title is the MediaStore bucket id, text is the cover image source given to
     * Glide, and subtitle is the name shown.
     */
    public List<TextRecord> albums;
    /**
     * Replaced on every bind, so it only holds the images of the album bound last, not of any
     * particular visible row.
     */
    public List<TextRecord> photos;
    public AlbumListener listener;
    public View rootView;

    public AlbumAdapter(Context c, List<TextRecord> p, AlbumListener listener) {
        this.context = c;
        this.albums = p;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.item_album, parent, false);

        return new AlbumViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder itemHolder = (AlbumViewHolder) holder;
        TextRecord album = albums.get(position);
        // A null entry leaves the row unbound: no text, cover or click listener is set on it.
        if(album != null){
            // The query runs on each bind, so scrolling a row back into view repeats it.
            Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID },
                    MediaStore.Images.ImageColumns.BUCKET_ID + "=?", new String[] { album.title },
                    MediaStore.Images.Media.DATE_TAKEN + " DESC");

            photos = new ArrayList<TextRecord>();
            File file;
            if (c != null){
                // Files whose length is 0, which includes paths that no longer exist, are not
                // counted. Any exception stops the scan but keeps the images found so far, and the
                // cursor is still closed after the loop.
                for (int i = 0; i < c.getCount(); i++) {
                    try {
                        c.moveToPosition(i);
                        int dataColumnIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
                        file = new File(c.getString(dataColumnIndex));
                        if(file.length() != 0){
                            photos.add(new TextRecord(c.getString(dataColumnIndex)));
                        }

                    }catch (Exception e){
                        break;
                    }
                }
                c.close();
            }

            com.bumptech.glide.Glide.with(context).load(album.text).into(itemHolder.coverView);
            // For example, subtitle "Camera" with 12 counted images shows "Camera(12)".
            itemHolder.nameView.setText(album.subtitle+"("+photos.size()+")");

            itemHolder.itemView.setOnClickListener(new AlbumPhotoClickListener(this, album));
        }

    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverView;
        public TextView nameView;

        public AlbumViewHolder(View itemView) {
            super(itemView);

            coverView = (ImageView) itemView.findViewById(R.id.iv_album);
            nameView = (TextView) itemView.findViewById(R.id.tv_album_name);

        }

    }

    public interface AlbumListener {
    }


}
