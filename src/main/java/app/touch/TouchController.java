/*
 * Keeps a stacking list of TransformItems, with the last element counted as topmost, and turns
 * touch gestures into item events. Hit tests walk the list from its end, so the topmost visible
 * item whose transformed bounds hold the point wins. GestureListener reports downs, single taps
 * and double taps to the optional ItemListener, and a single tap also moves the tapped item to the
 * end of the list.
 */
package app.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

public class TouchController extends ItemList {

	public PaintConfig paintConfig;
    public GestureDetector gestureDetector;
    public ItemListener listener;

    public ItemRenderer renderer;

    public TransformItem currentItem;


    /**
     * Must stay a LinkedList, because onSingleTapUp casts it to reorder items.
     */
    public List<TransformItem> items = new LinkedList<>();

    public TransformItem findItemAt(float x, float y) {
        // Counting down from size visits the last-added item first; an empty list, or no visible
        // item under the point, returns null.
        for (int i = items.size(); --i >= 0; ) {
        	TransformItem item = items.get(i);

            if (item.visible && item.containsPoint(x, y))
                return item;
        }
        return null;
    }

    public boolean locked;

    /** Told about presses and taps on the items. */
    public interface ItemListener {
        void onItemDown(ImageLayer state);

        void onEmptyDown();

        void onItemTapped(ImageLayer state);

        void onDoubleTap();
    }


    public class GestureListener extends GestureDetector.SimpleOnGestureListener{

   	 @Override
        public boolean onDown(MotionEvent e) {
   		 	TransformItem item = findItemAt(e.getX(), e.getY());

             if (null != item) {
            	 if(listener!=null) listener.onItemDown(item.state);
             } else {
            	 if(listener!=null) listener.onEmptyDown();
             }
        	return false;
         }
   	 @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                float velocityX, float velocityY) {
        	return false;
        }
   	 @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY) {
        	return false;
        }
   	 @Override
        public void onLongPress(MotionEvent e) {
        }
   	 @Override
        public void onShowPress(MotionEvent e) {
        }
   	 @Override
        public boolean onSingleTapUp(MotionEvent e) {
   		 TransformItem item = null;
         // Uses the same top-down search as findItemAt; the listener hears about the first hit
         // only, and that item is then raised.
         for (int i = items.size(); --i >= 0; ) {
             TransformItem candidate = items.get(i);

             if (candidate.visible && candidate.containsPoint(e.getX(), e.getY())) {
                 item = candidate;
            	 if(listener!=null) listener.onItemTapped(item.state);
                 break;
             }
         }
         if (null != item) {
             // put touched item on screen top
             ((LinkedList<TransformItem>)items).remove(item);
             ((LinkedList<TransformItem>)items).addLast(item);
         }
        	return true;
        }
   	 @Override
        public boolean onDoubleTap(MotionEvent e) {
            if(listener!=null) listener.onDoubleTap();
        	return false;
        }
    }
}
