/*
 * Shows the stickers of one pack as a grid of square previews. Each cell is sized and padded once,
 * when it is created, from imageSize and padding. On bind it gets a placeholder, then either the
 * sticker's local URI or its remote URL through Glide, plus a click listener that carries the
 * sticker. setPack swaps the pack and redraws every cell.
 */
package app.stickers.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.media.sticker.Sticker;
import app.media.sticker.StickerPack;

public class StickerImageAdapter extends RecyclerView.Adapter {
  public final int imageSize;
  public int padding;
  public final int placeholderRes;
  public final LayoutInflater inflater;
  public StickerPack pack;
  public Context context;
  public String identifier;

  @Override
  public int getItemCount() {
    // The count follows the current pack, so pack must be non-null before the list is laid out.
    return this.pack.stickers.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View stickerImageView = this.inflater.inflate(R.layout.sticker_image, parent, false);
    StickerImageViewHolder holder = new StickerImageViewHolder(stickerImageView);
    ViewGroup.LayoutParams params = holder.previewView.getLayoutParams();
    // Width and height both take imageSize, so cells are square and the padding sits inside that
    // square.
    params.width = params.height = this.imageSize;
    holder.previewView.setLayoutParams(params);
    holder.previewView.setPadding(this.padding, this.padding, this.padding, this.padding);
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
    StickerImageViewHolder imageHolder = (StickerImageViewHolder) h;
    Sticker sticker = this.pack.stickers.get(position);
    identifier = pack.identifier;
    Context context = imageHolder.previewView.getContext();
    // Setting the placeholder first stops a recycled cell from showing the previous sticker while
    // the new image loads.
    imageHolder.previewView.setImageResource(this.placeholderRes);
    // With no local URI, the image is fetched from imageUrl.
    if (sticker.imageUri == null) {
      com.bumptech.glide.Glide.with(this.context).load(sticker.imageUrl).into(imageHolder.previewView);
    } else {
      imageHolder.previewView.setImageURI(sticker.imageUri);
    }
    imageHolder.previewView.setOnClickListener(new StickerImageClickListener(this, sticker, context));
  }

  public void setPack(StickerPack pack) {
    this.pack = pack;
    notifyDataSetChanged();
  }

  public StickerImageAdapter(LayoutInflater inflater, int placeholderRes, int imageSize, int padding, StickerPack pack, Context c) {
    this.imageSize = imageSize;
    this.padding = padding;
    this.inflater = inflater;
    this.placeholderRes = placeholderRes;
    this.pack = pack;
    this.context = c;
  }
}
