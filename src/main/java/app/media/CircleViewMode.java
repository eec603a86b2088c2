/*
 * Shrinks each item by its distance from the pager's vertical center: 0.1% per pixel, so 200
 * pixels off-center gives scale 0.8.
 */
package app.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ScrollMarker;

public class CircleViewMode implements ScrollMarker {
    @Override
    public void transformItem(View view, RecyclerView pager) {

        float v = Math.abs(pager.getHeight()*0.5f - view.getHeight()*0.5f -view.getY());

        float scale = 1.0f - (v*0.001f);

        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
