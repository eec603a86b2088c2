/*
 * Reports a tap on a category card by passing its bound position to the owning adapter's listener,
 * and does nothing when that listener is null.
 */
package app.adapter;

import android.view.View;

public class CategoryClickListener2 implements View.OnClickListener {
    public final CategoryAdapter2 owner;
    public final int position;

    public CategoryClickListener2(CategoryAdapter2 l, int i) {
        owner = l;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onCategorySelected(position);
        }
    }
}
