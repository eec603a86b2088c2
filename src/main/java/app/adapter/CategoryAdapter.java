/*
 * Shows categories, each a TripleText, as cards with a title-cased name and an image loaded by
 * Glide from the item's extra field. A card click goes to CategoryClickListener, which reads the
 * categories list and listener from this adapter. That listener must be the wishes-image activity.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.listener.ViewMarker;
import app.model.TripleText;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<TripleText> categories;
    public ViewMarker listener;
    public View itemView;
    /**
     * Each holder made in onCreateViewHolder is stored here and then returned from that field.
     */
    public CategoryVH holder;


    public CategoryAdapter(
            Context context,
            ArrayList<TripleText> categories,
            ViewMarker listener
    ) {
        try {
            this.categories = categories;
            this.context = context;
            this.listener = listener;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryVH categoryVH = (CategoryVH) holder;

        // Title-cases the value: it is lowercased, split on single spaces, and each word's first
        // letter is upper-cased, so "HAPPY birthday" becomes "Happy Birthday".
        String category = categories.get(position).value;
        String[] words = category.toLowerCase().split(" ");
        StringBuilder capitalizedCategory = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            // Repeated spaces yield empty words, which get no separator, so "a  b" splits into
            // "a", "" and "b" and gives "A B" with one space. The index check keeps a space off
            // the front.
            if (i > 0 && word.length() > 0) {
                capitalizedCategory.append(" ");
            }
            String capitalizedWord = word.isEmpty() ? word : word.substring(0, 1).toUpperCase() + word.substring(1);
            capitalizedCategory.append(capitalizedWord);
        }
        categoryVH.appName.setText(capitalizedCategory.toString());

        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(categories.get(position).extra).placeholder(R.mipmap.ic_logo)).into(categoryVH.appImage);


        // Each bind makes a new listener holding this position, so a recycled card reports the
        // item it currently shows.
        categoryVH.cardView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_categorylist, parent, false);
            holder = new CategoryVH(itemView);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryVH extends RecyclerView.ViewHolder {

        public CardView cardView;
        public CircleImageView appImage;
        public TextView appName;

        public CategoryVH(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.card_view);
            this.appImage = (CircleImageView) view.findViewById(R.id.img_app);
            this.appName = (TextView) view.findViewById(R.id.txt_appname);
        }
    }
}
