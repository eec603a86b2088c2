/*
 * Forwards a tap on a menu row to the adapter's ItemSelectListener, passing the position captured
 * when the row was bound.
 */
package app.adapter;

import android.view.View;

public class MenuClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final int position;

    public MenuClickListener(MenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(position);
    }
}
