/*
 * Shows card templates as a thumbnail and a title, taken from each CardItem's img_url_thumb and
 * img_name, with Glide loading the image. A tap does not go through the listener interface, which
 * declares no methods. Instead it casts the listener to CardDataShowActivity and stores that
 * activity's card at the tapped position in the static AppConstants.selectedCardInfo. It then
 * calls launchWithAd("click"). The static field carries the choice onward, so it is set before the
 * launch.
 */
package app.tornero;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.greetingcard.CardDataShowActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.RequestManager;
import app.config.AppConstants;
import app.model.misc.CardItem;

import java.util.List;

/**
 * Card list adapter; a null list counts as empty.
 */
public class DataShowAdapter extends RecyclerView.Adapter<DataShowAdapter.DataHolder> {
    public Context context;
    public DataShowAdapter.DataShowListener listener;
    public List<CardItem> items;
    public View inflatedView;

    public DataShowAdapter(Context context, DataShowAdapter.DataShowListener dataShowListener, List<CardItem> items) {
        this.context = context;
        this.listener = dataShowListener;
        this.items = items;
    }

    @Override
    public DataShowAdapter.DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.item_datashow, parent, false);
        return new DataShowAdapter.DataHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(DataShowAdapter.DataHolder holder, int i) {
        // The color-picker row in the shared item layout is hidden for every card.
        holder.colorLayout.setVisibility(View.GONE);
        RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
        // getClass() throws NullPointerException for a null item, so a null entry fails here
        // before Glide is asked to load anything.
        this.items.get(i).getClass();
        requestManager.load(this.items.get(i).img_url_thumb).into(holder.imageView);
        holder.titleView.setText(this.items.get(i).img_name);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public interface DataShowListener {

    }

    public class DataHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleView;
        public LinearLayout colorLayout;

        public DataHolder(View view) {
            super(view);
            // The favourite icon and the two color circles are looked up but not kept. The holder
            // keeps only the image, the title and the color row.
            ImageView favView = (ImageView) view.findViewById(R.id.iv_fav);
            imageView = (ImageView) view.findViewById(R.id.iv_main);
            colorLayout = (LinearLayout) view.findViewById(R.id.linear_color_select);
            CircleImageView colorView1 = (CircleImageView) view.findViewById(R.id.cv_color1);
            CircleImageView colorView2 = (CircleImageView) view.findViewById(R.id.cv_color2);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int pos = getAdapterPosition();
                        CardDataShowActivity cardDataShowActivity = (CardDataShowActivity) listener;
                        // Reads from the activity's own items list, not this adapter's list. Both
                        // lists must hold the same cards in the same order for the stored card to
                        // match the tapped row.
                        cardDataShowActivity.items.get(pos).getClass();
                        // The tapped card is the one the editor opens.
                        AppConstants.selectedCardInfo = cardDataShowActivity.items.get(pos);
                        cardDataShowActivity.items.get(pos).getClass();
                        String text = AppConstants.emptyText1;
                        // Called only after selectedCardInfo is set, so whatever launchWithAd
                        // starts can already read the tapped card.
                        cardDataShowActivity.launchWithAd("click");
                    }
                }
            });
        }
    }
}
