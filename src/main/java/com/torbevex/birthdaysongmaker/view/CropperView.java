/*
 * Wraps a CropperImageView created in code that fills the frame. Bitmaps are passed on to it, and
 * getmImageView gives callers that view for direct work.
 */
package com.torbevex.birthdaysongmaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import lib.shared.app.widget.CropperImageView;

/** Frame around a movable picture, for placing a photo in the editor. */
public class CropperView extends FrameLayout {
    private final CropperImageView imageView;

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new CropperImageView(context);
        // MATCH_PARENT both ways makes the image view cover the whole frame.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public CropperImageView getmImageView() {
        return imageView;
    }
}
