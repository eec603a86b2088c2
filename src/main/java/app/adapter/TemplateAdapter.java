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

/**
 * Template list adapter; activity must be set before clicks, otherwise TemplateClickListener does
 * nothing.
 */
public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        // Each template is an int resource id, loaded as a drawable model.
        Integer templateId = this.templates[position];
        com.bumptech.glide.RequestBuilder requestBuilder = requestManager.k();
        requestBuilder.G = templateId;
        requestBuilder.J = true;
        Context builderContext = requestBuilder.B;
        int resourceSignatureValue = f.d.a.q.a.d;
        ConcurrentMap<String, com.bumptech.glide.load.Key> versionKeys = f.d.a.q.b_2.a;
        String packageName = builderContext.getPackageName();
        // Signature key cached per package: the app's version code, or a random UUID if it cannot be read
        com.bumptech.glide.load.Key versionKey = f.d.a.q.b_2.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature",
                      ImageLoadHelper.createStringBuilder1("Cannot resolve info for")
                                     .append(builderContext.getPackageName())
                                     .toString(), e);
                packageInfo = null;
            }
            // With no package info a random UUID is used, so that key matches nothing cached
            // earlier.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            f.d.a.q.d_2 newKey = new f.d.a.q.d_2(version);
            versionKey = f.d.a.q.b_2.a.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Combine the version key with the current night-mode bits
        int uiMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
        f.d.a.q.a signature = new f.d.a.q.a(uiMode, versionKey);
        requestBuilder.b((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().n(signature)).w(frameHolder.imageView);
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
