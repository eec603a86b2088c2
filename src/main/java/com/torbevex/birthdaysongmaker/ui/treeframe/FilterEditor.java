/*
 * Previews GPUImage filters on the picture taken from AppController.filterBitmap and writes the
 * chosen result back to that field when "done" is tapped. Every filter is applied to the untouched
 * sourceBitmap, so choosing a new one replaces the previous effect instead of stacking on it.
 */
package com.torbevex.birthdaysongmaker.ui.treeframe;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.utils.AppController;

import app.adapter.FilterAdapter;
import app.image.util.ImageUtils;
import app.listener.PageChangeListener;
import app.touch.FilterHistory;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Filter screen of the editor. The picture comes in and goes back through
 * AppController.filterBitmap; "done" returns RESULT_OK with the filtered picture there.
 */
public class FilterEditor extends AppCompatActivity implements PageChangeListener, View.OnClickListener {
    public AppController appController;
    public ImageView previewImage;
    public Bitmap sourceBitmap;
    public Bitmap filteredBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_editor);
        // The cast holds only while the manifest's application class is AppController.
        appController = (AppController) getApplicationContext();
        sourceBitmap = appController.filterBitmap;
        // Starts equal to the source, so tapping done before any filter is chosen returns the
        // picture unchanged.
        filteredBitmap = sourceBitmap;
        previewImage = findViewById(R.id.iv_filter_preview);
        previewImage.setImageBitmap(sourceBitmap);
        RecyclerView filterList = findViewById(R.id.rv_filter);
        filterList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterList.setAdapter(new FilterAdapter(this, this));
        findViewById(R.id.tv_filter_done).setOnClickListener(this);
    }

    @Override
    public void onPageChanged(int position) {
        // position is used directly as an index into FilterHistory.filterTypes. A new GPUImage is
        // made on each change and renders the result synchronously into a new bitmap.
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setFilter(ImageUtils.createFilter(this, FilterHistory.filterTypes.get(position)));
        filteredBitmap = gpuImage.getBitmapWithFilterApplied(sourceBitmap);
        previewImage.setImageBitmap(filteredBitmap);
    }

    @Override
    public void onClick(View view) {
        // The result intent carries nothing; the filtered picture goes back only through this
        // shared field, written before setResult and finish.
        appController.filterBitmap = filteredBitmap;
        setResult(RESULT_OK);
        finish();
    }
}
