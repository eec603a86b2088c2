/*
 * Holds the single preview view of a sticker grid cell, looked up once when the cell is inflated,
 * so binding needs no further lookups.
 */
package app.stickers.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbevex.birthdaysongmaker.R;

public class StickerImageViewHolder extends RecyclerView.ViewHolder {
  public SimpleDraweeView previewView;

  public StickerImageViewHolder(View itemView) {
    super(itemView);
    this.previewView = (SimpleDraweeView) itemView.findViewById(R.id.sticker_preview);
  }
}
