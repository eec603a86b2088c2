/*
 * Callback that receives a clicked item's position and its view.
 */
package app.listener;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(int position, View v);

}
