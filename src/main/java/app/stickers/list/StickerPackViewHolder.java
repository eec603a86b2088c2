/*
 * Caches the views of one sticker pack row, looked up once when the row is inflated: title,
 * publisher, the add and download buttons, and the layout that receives the preview images. The
 * casts require the inflated layout to declare these ids with matching view types.
 */
package app.stickers.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

public class StickerPackViewHolder extends RecyclerView.ViewHolder {

  public View rootView;
  public TextView titleView;
  public TextView publisherView;
  public ImageView addButton, downloadButton;
  public LinearLayout imagesLayout;

  public StickerPackViewHolder(View itemView) {
    super(itemView);
    this.rootView = itemView;
    this.titleView = (TextView) itemView.findViewById(R.id.sticker_pack_title);
    this.publisherView = (TextView) itemView.findViewById(R.id.sticker_pack_publisher);
    this.addButton = (ImageView) itemView.findViewById(R.id.add_button_on_list);
    this.downloadButton = (ImageView) itemView.findViewById(R.id.download_button_on_list);
    this.imagesLayout = (LinearLayout) itemView.findViewById(R.id.sticker_packs_list_item_image_list);
  }

}
