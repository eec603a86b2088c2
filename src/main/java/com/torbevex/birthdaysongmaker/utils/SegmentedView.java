/*
 * Wires click handling only when setSegmentedViewOnSelect runs, and only to the children present
 * at that moment. select can also be called directly, and it restyles the children and reports the
 * index in the same way.
 */
package com.torbevex.birthdaysongmaker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of segments (its child views); tapping one selects it, dims the others and tells the
 * listener its index.
 */
public class SegmentedView extends LinearLayout {
    private OnSelectListener listener;
    /**
     * -1 means nothing selected; it stays so until the first select.
     */
    private int selectedIndex = -1;

    public SegmentedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }

    public void setSegmentedViewOnSelect(OnSelectListener listener) {
        this.listener = listener;
        // Children added after this call get no click handler unless the method is called again.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> select(index));
        }
    }

    public void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The selected child gets full opacity, the others 0.5. An index outside the children
            // dims them all, yet it is still stored and reported.
            child.setAlpha(i == index ? 1f : 0.5f);
        }
        // Without a listener, select only changes opacity and the stored index.
        if (listener != null) {
            listener.onSelect(index);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
