/*
 * Pans, pinch-scales and rotates the image in an ImageView by keeping its own Matrix and applying
 * it after every touch event. DOWN snapshots the matrix into savedMatrix and starts a drag; a
 * second finger more than 10 px away switches to pinch with a fresh snapshot. MOVE rebuilds the
 * matrix from the snapshot, so changes are measured from the gesture's start. Each event also
 * renders the view into a new bitmap.
 */
package app.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.torbevex.birthdaysongmaker.ui.treeframe.FrameCollageActivity;

public class TouchListener implements View.OnTouchListener {
    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    /**
     * 0 idle, 1 one-finger drag, 2 pinch.
     */
    public int mode = 0;
    public PointF start = new PointF();
    public PointF mid = new PointF();
    public float oldDist = 1.0f;
    public float oldRotation = 0.0f;
    public float newRotation = 0.0f;
    public float[] lastEvent = null;
    public Context context;
    public ImageView imageView;

    public TouchListener(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    public final float spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt(y * y + x * x);
    }

    public final float rotation(MotionEvent motionEvent) {
        return (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), (double) (motionEvent.getX(0) - motionEvent.getX(1))));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking with 255 drops the pointer index, leaving 0 DOWN, 1 UP, 2 MOVE, 5 POINTER_DOWN,
        // 6 POINTER_UP.
        switch (motionEvent.getAction() & 255) {
            case 0:
                // Touching the image hides the edit frame of the sticker view currently held as
                // selected.
                StickerView stickerView = FrameCollageActivity.selectedStickerView;
                if (stickerView != null) {
                    stickerView.setInEdit(false);
                }
                this.savedMatrix.set(this.matrix);
                this.start.set(motionEvent.getX(), motionEvent.getY());
                this.mode = 1;
                this.lastEvent = null;
                break;
            case 1:
            // Lifting any finger ends the mode, so the remaining finger moves nothing until the
            // next DOWN.
            case 6:
                this.mode = 0;
                this.lastEvent = null;
                break;
            case 2:
                int currentMode = this.mode;
                if (currentMode == 1) {
                    this.matrix.set(this.savedMatrix);
                    // Applies the total offset since DOWN to the snapshot: a 40 px drag right
                    // gives exactly +40 px however many MOVE events arrive.
                    this.matrix.postTranslate(motionEvent.getX() - this.start.x, motionEvent.getY() - this.start.y);
                } else if (currentMode == 2) {
                    float newDist = spacing(motionEvent);
                    // At 10 px or less the snapshot is not restored, so the rotation below stacks
                    // on the previous event's result.
                    if (newDist > 10.0f) {
                        this.matrix.set(this.savedMatrix);
                        float scale = newDist / this.oldDist;
                        Matrix matrix = this.matrix;
                        PointF pointF = this.mid;
                        matrix.postScale(scale, scale, pointF.x, pointF.y);
                    }
                    // Angle between pointers 0 and 1, pivoting on the display centre (integer
                    // division) rather than the view or the fingers.
                    if ((this.lastEvent != null && motionEvent.getPointerCount() == 2) || motionEvent.getPointerCount() == 3) {
                        this.newRotation = rotation(motionEvent);
                        float degrees = this.newRotation - this.oldRotation;
                        this.matrix.getValues(new float[9]);
                        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
                        this.matrix.postRotate(degrees, displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2);
                    }
                }
                break;
            case 5:
                // At 10 px or less the mode is unchanged, but the rotation baseline is still
                // recorded.
                this.oldDist = spacing(motionEvent);
                if (this.oldDist > 10.0f) {
                    this.savedMatrix.set(this.matrix);
                    PointF pointF = this.mid;
                    pointF.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                    this.mode = 2;
                }
                this.lastEvent = new float[4];
                this.lastEvent[0] = motionEvent.getX(0);
                this.lastEvent[1] = motionEvent.getX(1);
                this.lastEvent[2] = motionEvent.getY(0);
                this.lastEvent[3] = motionEvent.getY(1);
                this.oldRotation = rotation(motionEvent);
                break;
        }
        this.imageView.setImageMatrix(this.matrix);
        // A new RGB_565 bitmap, without alpha, is allocated per event; createBitmap throws while
        // the view's width or height is 0, as before layout.
        this.bitmap = Bitmap.createBitmap(this.imageView.getWidth(), this.imageView.getHeight(), Bitmap.Config.RGB_565);
        this.imageView.draw(new Canvas(this.bitmap));
        // Returning true keeps the gesture's later events coming to this listener.
        return true;
    }
}
