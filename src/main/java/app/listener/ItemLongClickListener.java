/*
 * Callback for a long press that receives the item's position and its view.
 */
package app.listener;

import android.view.View;

public interface ItemLongClickListener {

    void onItemLongClick(int position, View v);

}
