package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Restyles a child of a scrolling list from where it sits in the list.
public interface ScrollMarker {
    void transformItem(View view, RecyclerView pager);
}
