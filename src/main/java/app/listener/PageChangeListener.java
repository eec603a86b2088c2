/*
 * Callback that receives the page number after the visible page changes.
 */
package app.listener;

public interface PageChangeListener {

    void onPageChanged(int pageNumber);

}
