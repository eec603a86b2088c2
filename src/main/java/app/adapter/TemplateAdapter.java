/*
 * Shows a row of template images from an array of resource ids, each loaded with Glide, and sends
 * taps to TemplateClickListener. That listener acts only when the activity field holds a
 * TreeFrameActivity. The constructor does not set that field, so a caller must assign it before
 * taps have any effect.
 */
package app.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.touch.ToolMarker;
import com.torbevex.birthdaysongmaker.R;
import app.util.ImageLoadHelper;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by TemplateClickListener on each tap; while null, taps do nothing.
     */
    public ToolMarker activity;
    public Context context;
    public int[] templates;
    public View itemView;

    public TemplateAdapter(Context context, int[] templates) {
        this.context = context;
        this.templates = templates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_template_3d, parent, false);
        return new TemplateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemplateAdapter.TemplateViewHolder frameHolder = (TemplateAdapter.TemplateViewHolder) holder;
        // The boxed Integer makes Glide treat the value as a resource id.
        Integer templateId = this.templates[position];
        com.bumptech.glide.Glide.with(context).load(templateId).into(frameHolder.imageView);
        // The listener keeps the bind position, which also indexes the activity's layoutIds on
        // click.
        frameHolder.imageView.setOnClickListener(new TemplateClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.templates.length;
    }


    public class TemplateViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public TemplateViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_template_3d);

        }
    }
}
