/*
 * Lists sticker packs, one row per entry of packs. Each row shows the title, the publisher after
 * "by", up to columnCount preview images spread across the row, and an add button whose image and
 * listener depend on isThirdParty. A download button is visible only for packs not yet downloaded.
 * Each click goes to a listener object that holds this adapter and reads its listener field.
 */
package app.stickers.list;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbevex.birthdaysongmaker.R;

import app.media.sticker.StickerPack;
import app.util.ImageLoadHelper;

import java.util.List;

public class StickerPackListAdapter extends RecyclerView.Adapter {

  /**
   * Empty marker type; the click listeners cast it to StickerPackActionHandler to reach the
   * activity.
   */
  public interface StickerPackActionListener {
  }

  public List<StickerPack> packs;
  public final StickerPackActionListener listener;
  public int columnCount;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = ImageLoadHelper.inflateLayout(parent, R.layout.sticker_packs_list_item, parent, false);

    return new StickerPackViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
    StickerPackViewHolder holder = (StickerPackViewHolder) h;
    StickerPack pack = this.packs.get(position);
    Context context = holder.publisherView.getContext();
    holder.publisherView.setText(ImageLoadHelper.createStringBuilder1("by ").append(pack.publisher).toString());
    holder.titleView.setText(pack.name);
    holder.rootView.setOnClickListener(new StickerAdOpenClickListener(this, pack));
    // Rows are recycled, so the previous pack's previews are removed before new ones are added.
    holder.imagesLayout.removeAllViews();
    // A pack with fewer stickers than columnCount shows only as many previews as it has.
    int min = Math.min(this.columnCount, pack.stickers.size());
    for (int i = 0; i < min; i++) {
      SimpleDraweeView simpleDraweeView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.sticker_pack_list_item_image, holder.imagesLayout, false);
      if (pack.getSticker(i).imageUri == null || pack.getSticker(i).imageUri.toString().equals(null)) {
        com.bumptech.glide.Glide.with(context).load(pack.getSticker(i).imageUrl).into(simpleDraweeView);
      } else {
        simpleDraweeView.setImageURI(pack.getSticker(i).imageUri);
      }
      // spread the preview images evenly across the row
      int lose = (holder.imagesLayout.getMeasuredWidth() - (this.columnCount * holder.imagesLayout.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size))) / (this.columnCount - 1);
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) simpleDraweeView.getLayoutParams();
      // Existing margins count toward the gap, so left and right margins of 5 leave 56 extra on
      // the right. An unmeasured row has width 0, which makes the value negative, so no margin is
      // added then. The last preview never gets the extra margin.
      lose = (lose - params.leftMargin) - params.rightMargin;
      if (!(i == min - 1 || lose <= 0)) {
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin + lose, params.bottomMargin);
        simpleDraweeView.setLayoutParams(params);
      }
      holder.imagesLayout.addView(simpleDraweeView);
    }
    ImageView addButton = holder.addButton;
    if (pack.isThirdParty) {
      addButton.setImageResource(R.drawable.sticker_3rdparty_added);
      addButton.setOnClickListener(new StickerPackAddClickListener(this, pack));
    } else {
      addButton.setImageResource(R.drawable.add);
      addButton.setOnClickListener(new StickerPackAddNewClickListener(this, pack));
      TypedValue outValue = new TypedValue();
      addButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
      // Only the non-third-party button gets the theme's selectable background; the third-party
      // branch keeps whatever background the view already has.
      addButton.setBackgroundResource(outValue.resourceId);
    }
    if (pack.isDownloaded) {
      holder.downloadButton.setVisibility(View.GONE);
    } else {
      holder.downloadButton.setVisibility(View.VISIBLE);
    }
    // The click listener is set whatever isDownloaded is; only the visibility set above decides
    // whether the button can be tapped.
    holder.downloadButton.setOnClickListener(new StickerPackDownloadClickListener(this, holder, pack));
  }

  @Override
  public int getItemCount() {
    return this.packs.size();
  }

  public StickerPackListAdapter(List<StickerPack> packs, StickerPackActionListener listener) {
    this.packs = packs;
    this.listener = listener;
  }
}
