/*
 * setRenderer must run first: it creates CanvasState, shares a new SpriteRenderer with the
 * TouchController and gives the controller a GestureDetector. Until then nothing is drawn. Touches
 * are also ignored while state.active is false, which defaults to false. A down touch selects the
 * item under the finger and reports it to the EditorListener. Each move then shifts the selected
 * item by the finger's change since the last event.
 */
package com.torbevex.birthdaysongmaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.touch.EditorListener;
import app.touch.SpriteRenderer;
import app.touch.TouchController;
import app.touch.TransformItem;

/**
 * The tree frame's sticker layer: draws the stickers its TouchController holds and lets a finger
 * pick one and drag it.
 */
public class StickerCanvasView extends View {
    public CanvasState state;
    private EditorListener stickerCallBack;
    private float lastX, lastY;

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the canvas draws: the controller of its items and the renderer that draws them. */
    public static class CanvasState {
        /**
         * Typed as Object, and every use casts it to TouchController; any other value set here
         * makes onDraw and onTouchEvent throw ClassCastException.
         */
        public Object controller;
        public SpriteRenderer spriteRenderer;
        public boolean active;
    }

    public void setRenderer(TouchController controller) {
        state = new CanvasState();
        state.controller = controller;
        state.spriteRenderer = new SpriteRenderer();
        // The canvas and the controller hold the same renderer, so a selection made here is the
        // one the controller sees.
        controller.renderer = state.spriteRenderer;
        // An inner-class instance, so the listener is bound to this controller.
        controller.gestureDetector = new GestureDetector(getContext(), controller.new GestureListener());
        invalidate();
    }

    public void setStickerCallBack(EditorListener callback) {
        stickerCallBack = callback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state != null) {
            state.spriteRenderer.draw(canvas, ((TouchController) state.controller).items);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the first event means the view receives no further events of that
        // gesture.
        if (state == null || !state.active) {
            return false;
        }
        TouchController controller = (TouchController) state.controller;
        // Every handled event reaches the gesture detector first, including a down that hits no
        // item.
        controller.gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down on empty space clears the selection and hides its marker. Returning false
                // then drops the gesture, so no drag follows, and lastX and lastY are not updated.
                TransformItem item = controller.findItemAt(event.getX(), event.getY());
                state.spriteRenderer.select(item);
                state.spriteRenderer.showSelection = item != null;
                if (item == null) {
                    return false;
                }
                if (stickerCallBack != null) {
                    stickerCallBack.onStickerUpdated(item.state);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                TransformItem selected = state.spriteRenderer.selectedSprite;
                if (selected != null) {
                    // The delta runs from the previous event: a finger moving from (100, 100) to
                    // (110, 105) moves the item by (10, 5).
                    selected.matrices.postTranslateMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                break;
            default:
                break;
        }
        // Stored after every handled event, so the next move measures from here.
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }
}
