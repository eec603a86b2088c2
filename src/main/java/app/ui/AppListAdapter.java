/*
 * Shows a list of QuadText entries as rows, each with an icon and a name, in a RecyclerView. Each
 * row inflates item_download. Binding turns an entry's id into a title-cased label, loads its name
 * field as an image through Glide, and gives the adapter and the row position to a click listener.
 * The row count is the list's current size, so the adapter must be notified whenever the list
 * changes.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;

import java.util.ArrayList;

import app.model.QuadText;

public class AppListAdapter extends RecyclerView.Adapter {

    public ArrayList<QuadText> apps;
    public Context context;

    /**
     * The list is kept by reference and not copied, so later changes to it show up on the next
     * bind.
     */
    public AppListAdapter(Context context, ArrayList<QuadText> items) {
        this.apps = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_download, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        // Lowercases the id in the default locale and splits it on single spaces. A run of spaces
        // inside the text leaves empty words, while a trailing run leaves none.
        String[] words = apps.get(position).id.toLowerCase().split(" ");

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            String word = words[i];

            // A space goes only before a non-empty word after the first. So "my  APP" splits into
            // ["my","","app"] and becomes "My App" with one space. A leading space still gives "
            // App".
            if (i > 0 && word.length() > 0) {
                sb.append(" ");
            }

            if (word.length() > 0) {
                String cap = word.substring(0, 1).toUpperCase() + word.substring(1);
                sb.append(cap);
            }
        }

        appViewHolder.nameText.setText(sb.toString());
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(apps.get(position).name).placeholder(R.mipmap.ic_logo)).into(appViewHolder.thumbnail);
        appViewHolder.itemView.setOnClickListener(new app.adapter.AppClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView nameText;

        public AppViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.img_thumb);
            nameText = (TextView) view.findViewById(R.id.txt_app_name);
        }
    }
}
