/*
 * Shows category cards, each with an image that Glide loads from the category's imageUrl. The
 * adapter inflates one card per row and binds the image. It then attaches a CategoryClickListener2
 * that sends the row's position back to the CategoryListener given at construction. The categories
 * list is used as is, so the caller owns it and must notify the adapter after changing it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import app.model.Category;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<Category> categories;
    public LayoutInflater inflater;

    public CategoryListener listener;

    /**
     * The inflater is built once from the context and reused for every row inflation.
     */
    public CategoryAdapter2(Context context, ArrayList<Category> categories, CategoryListener listener) {
        this.context = context;
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View categoryItem = this.inflater.inflate(R.layout.quotes_category_card, parent, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(categoryItem);
        return categoryViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CategoryViewHolder vh = (CategoryViewHolder) viewHolder;
        Glide.with(this.context).load(this.categories.get(position).imageUrl).into(vh.categoryImage);
        // The position is fixed when the row is bound, so a click reports the index the row had at
        // its last bind.
        vh.cardLayout.setOnClickListener(new CategoryClickListener2(this, position));

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView categoryImage;
        public RelativeLayout cardLayout;

        /**
         * The card layout and image are looked up once here, so binding does no view searches.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);
            TextView categoryName = (TextView) itemView.findViewById(R.id.ringtone_cate_name);
            this.cardLayout = (RelativeLayout) itemView.findViewById(R.id.ringtone_cate_card);
            this.categoryImage = (ImageView) itemView.findViewById(R.id.ringtone_cate_img);
        }
    }

    public interface CategoryListener {
        void onCategorySelected(int position);
    }
}
