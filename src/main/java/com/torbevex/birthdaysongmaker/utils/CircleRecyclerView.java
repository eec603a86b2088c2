package com.torbevex.birthdaysongmaker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ScrollMarker;

/**
 * List whose children are restyled by a view mode each time they move, optionally snapping the
 * nearest child to the centre when a scroll ends.
 */
public class CircleRecyclerView extends RecyclerView {
    private ScrollMarker viewMode;
    private LinearSnapHelper snapHelper;

    public CircleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewMode(ScrollMarker viewMode) {
        this.viewMode = viewMode;
    }

    public void setNeedCenterForce(boolean needCenterForce) {
        // The snap helper is attached once. A later false does not detach it.
        if (needCenterForce && snapHelper == null) {
            snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(this);
        }
    }

    /** The list always has two ends; an endless list is not offered. */
    public void setNeedLoop(boolean needLoop) {
    }

    /**
     * Children are restyled after every layout and every scroll, so newly laid out views get their
     * look before they are drawn.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformChildren();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformChildren();
    }

    private void transformChildren() {
        // Without a view mode, the children are left untouched.
        if (viewMode == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            viewMode.transformItem(child, this);
        }
    }
}
