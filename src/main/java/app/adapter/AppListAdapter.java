/*
 * Shows a list of QuadText entries as cards. Each card's title is the entry's id in title case,
 * and its image is loaded by Glide from the entry's name field with the launcher icon as
 * placeholder. A tap on the card goes to an AppClickListener built with this adapter and the row
 * position. The list and context given to the constructor are kept in public fields and read on
 * every count and bind.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.QuadText;

import com.bumptech.glide.Glide;
import com.torbevex.birthdaysongmaker.R;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<QuadText> apps;
    public Context context;
    public View rootView;
    /**
     * Holds the holder from the most recent onCreateViewHolder call, and rootView holds its
     * inflated view.
     */
    public AppViewHolder vh;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AppViewHolder viewHolder = (AppViewHolder) holder;

        //---title------------------
        TextView txtV = viewHolder.txtViewAppN;
        // Title-cases the id: lowercases it, splits on single spaces, and upper-cases the first
        // letter of each non-empty word. Empty pieces from repeated spaces add nothing, so "hello
        // WORLD" gives "Hello World".
        String s = apps.get(position).id.toLowerCase();
        String sentence = s;
        String[] words = sentence.split(" ");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (i > 0 && word.length() > 0) {
                sb.append(" ");
            }
            if (word.length() > 0) {
                String cap = word.substring(0, 1).toUpperCase() + word.substring(1);
                sb.append(cap);
            }
        }
        txtV.setText(sb.toString());

        //load photo from url
        Glide.with(context).load(apps.get(position).name).placeholder(R.mipmap.ic_launcher).into(viewHolder.imageView);

        //setting onclick listener
        viewHolder.cardView.setOnClickListener(new AppClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        try {
            // If inflation throws, the exception is printed and the method returns vh as it stood
            // before this call.
            rootView = LayoutInflater.from(context).inflate(R.layout.single_item_interads, parent, false);
            vh = new AppViewHolder(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return vh;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, because the RecyclerView asks for the count before any
        // bind.
        return apps.size();
    }

    /**
     * Looks up the card, image and title views by id once per inflated row, so binding reads the
     * fields instead of searching the view tree.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView txtViewAppN;
        public CardView cardView;
        public ImageView imageView;

        public AppViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_view);
            imageView = itemView.findViewById(R.id.img_app);
            txtViewAppN = itemView.findViewById(R.id.txt_appname);
        }
    }

    public AppListAdapter(Context context, ArrayList<QuadText> apps) {

        try {
            // Keeps the given references as they are, so later changes to the caller's list show
            // up in getItemCount and binds.
            this.apps = apps;
            this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
