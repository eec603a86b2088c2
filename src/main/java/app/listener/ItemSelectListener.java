/*
 * Callback that receives only the position of a selected item, with no view.
 */
package app.listener;

public interface ItemSelectListener {

    void onItemSelected(int position);

}
