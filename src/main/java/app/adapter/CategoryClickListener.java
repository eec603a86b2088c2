/*
 * Handles a category card click by storing the clicked item's label as the activity's category id
 * and then opening the ad screen for a result. The adapter's listener must be a
 * BirthdayWishesImageActivity. Any later step runs in that activity's result handling for request
 * code 1000.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.listener.ViewMarker;
import app.model.TripleText;
import com.torbevex.birthdaysongmaker.ui.TestAdActivity;
import com.torbevex.birthdaysongmaker.ui.wishimage.BirthdayWishesImageActivity;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ViewMarker listener = this.adapter.listener;
        TripleText clickedItem = this.adapter.categories.get(position);
        String category = clickedItem.label;

        // A listener of any other type fails this cast with a ClassCastException.
        BirthdayWishesImageActivity activity = (BirthdayWishesImageActivity) listener;
        activity.categoryId = category;

        // Show the ad screen first; the activity handles the result
        Intent intent = new Intent(activity, TestAdActivity.class);
        intent.putExtra("where", "wishcat");
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);

        activity.startActivityForResult(intent, 1000);
    }
}
