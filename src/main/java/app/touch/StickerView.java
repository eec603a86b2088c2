/*
 * Draws one bitmap through a Matrix and lets the user move, pinch-scale, rotate, mirror and remove
 * it. setBitmap (or setImageResource) sets the bitmap, scale limits and a starting transform;
 * onDraw paints the bitmap, an edit border and handle icons, and recomputes the four corner hit
 * rectangles that the next DOWN tests. onTouchEvent runs one mode per gesture, corner-handle
 * resize, one-finger move or two-finger pinch, tracked by the isInResize, isInMove and
 * isPointerDown flags, and edits the matrix in place. Results go out through the
 * OperationListener.
 */
package app.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbevex.birthdaysongmaker.R;

import app.util.ImageLoadHelper;

public class StickerView extends AppCompatImageView {
    public boolean isInResize = false;
    public OperationListener operationListener;
    /**
     * Distance from mid to the finger at the last applied resize or pinch step; resize scales by
     * the ratio to it.
     */
    public float lastLength;
    /**
     * Angle in degrees from the sticker's top-left corner to the finger, measured after the last
     * rotation step.
     */
    public float lastRotation;
    /**
     * Maps bitmap coordinates to view coordinates; every move, scale, rotation and mirror is
     * posted onto it, and only setBitmap resets it.
     */
    public Matrix matrix;
    public boolean isHorizonMirror = false;
    public float lastX;
    public float lastY;
    public boolean isInEdit = true;
    /**
     * Scale limits; setBitmap replaces both from the bitmap's longer side and the screen width.
     */
    public float minScale = 0.5f;
    public float maxScale = 1.2f;
    /**
     * Half the bitmap's diagonal in bitmap pixels, the reference that resize compares the finger's
     * distance from mid against.
     */
    public double halfDiagonalLength;
    /**
     * Bitmap width, used by pinch to turn the on-screen handle gap into a scale ratio.
     */
    public float originalWidth = 0.0f;
    /**
     * Finger spacing at POINTER_DOWN; pinch measures every later spread against this same value.
     */
    public float oldDistance;
    public DisplayMetrics displayMetrics;
    public Bitmap mainBitmap;
    public Bitmap deleteBitmap;
    public Bitmap flipBitmap;
    public Bitmap topBitmap;
    public Bitmap zoomBitmap;
    public boolean isInMove = false;
    /**
     * Pivot for pinch, rotation and resize, set by midPointToStartPoint halfway between the
     * top-left corner and the first pointer.
     */
    public PointF mid = new PointF();
    public boolean isPointerDown = false;

    public int zoomIconWidth;
    public int zoomIconHeight;

    public int topIconWidth;
    public int topIconHeight;

    public int deleteIconWidth;
    public int deleteIconHeight;

    public int flipIconWidth;
    public int flipIconHeight;

    /**
     * Hit areas centred on the corners: flipRect top-left, deleteRect top-right, zoomRect
     * bottom-right, topRect bottom-left. onDraw rewrites them, so before the first draw they are
     * empty at the origin.
     */
    public Rect flipRect = new Rect();
    public Rect zoomRect = new Rect();
    public Rect topRect = new Rect();
    public Rect deleteRect = new Rect();

    public int screenWidth;
    public Paint borderPaint;

    public interface OperationListener {
        void onDelete();

        void onSelected(StickerView stickerView);

        void onTouchUp(StickerView stickerView);
    }

    /**
     * The border is a 2 px anti-aliased stroke; screenWidth is read once here and sizes every
     * later setBitmap.
     */
    public StickerView(Context context) {
        super(context, null);
        this.matrix = new Matrix();
        this.borderPaint = new Paint();
        this.borderPaint.setColor(getResources().getColor(R.color.red_e73a3d));
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setDither(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2.0f);
        this.displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = this.displayMetrics.widthPixels;
    }

    public void setBitmap(Bitmap bitmap) {
        this.matrix.reset();
        this.mainBitmap = bitmap;
        // Half of hypot(width, height): a 300 x 400 bitmap gives 250.
        this.halfDiagonalLength = Math.hypot((double) bitmap.getWidth(), (double) this.mainBitmap.getHeight()) / 2.0d;
        // Limits come from the longer side, squares taking this branch. With screenWidth 1080,
        // minSize is 135 (integer division): a 540 px side gives minScale 0.25 and maxScale 2.0; a
        // side under 135 pins minScale at 1; a side wider than the screen pins maxScale at 1.
        if (this.mainBitmap.getWidth() >= this.mainBitmap.getHeight()) {
            float minSize = (float) (this.screenWidth / 8);
            if (((float) this.mainBitmap.getWidth()) < minSize) {
                this.minScale = 1.0f;
            } else {
                this.minScale = minSize * 1.0f / (float) this.mainBitmap.getWidth();
            }
            if (this.mainBitmap.getWidth() <= this.screenWidth) {
                this.maxScale = (((float) this.screenWidth) * 1.0f) / ((float) this.mainBitmap.getWidth());
            } else {
                this.maxScale = 1.0f;
            }
        } else {
            // Portrait bitmaps apply the same rules to the height, still measured against
            // screenWidth.
            float minSize = (float) (this.screenWidth / 8);
            if (((float) this.mainBitmap.getHeight()) < minSize) {
                this.minScale = 1.0f;
            } else {
                this.minScale = minSize * 1.0f / (float) this.mainBitmap.getHeight();
            }
            if (this.mainBitmap.getHeight() <= this.screenWidth) {
                this.maxScale = (((float) this.screenWidth) * 1.0f) / ((float) this.mainBitmap.getHeight());
            } else {
                this.maxScale = 1.0f;
            }
        }
        // Handle icons are decoded again on every call and drawn at 70% of their size, truncated
        // to whole pixels.
        this.topBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_enable);
        this.deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_del);
        this.flipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_flip);
        this.zoomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_zoom);
        this.deleteIconWidth = (int) (this.deleteBitmap.getWidth() * 0.7f);
        this.deleteIconHeight = (int) (this.deleteBitmap.getHeight() * 0.7f);
        this.zoomIconWidth = (int) (this.zoomBitmap.getWidth() * 0.7f);
        this.zoomIconHeight = (int) (this.zoomBitmap.getHeight() * 0.7f);
        this.flipIconWidth = (int) (this.flipBitmap.getWidth() * 0.7f);
        this.flipIconHeight = (int) (this.flipBitmap.getHeight() * 0.7f);
        this.topIconWidth = (int) (this.topBitmap.getWidth() * 0.7f);
        this.topIconHeight = (int) (this.topBitmap.getHeight() * 0.7f);
        int width = this.mainBitmap.getWidth();
        int height = this.mainBitmap.getHeight();
        this.originalWidth = (float) width;
        // Starting transform: scale by a sixth of minScale + maxScale around (width/6, height/6),
        // then move that point to (screenWidth/6, screenWidth/6). A 540 x 360 bitmap on a 1080 px
        // screen gets scale 2.25 / 6 = 0.375 and a shift of (180 - 90, 180 - 60) = (90, 120).
        float scale = (this.minScale + this.maxScale) / 6.0f;
        int pivotX = width / 6;
        int pivotY = height / 6;
        this.matrix.postScale(scale, scale, pivotX, pivotY);
        this.matrix.postTranslate(this.screenWidth / 6 - pivotX, this.screenWidth / 6 - pivotY);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.mainBitmap != null) {
            float[] values = new float[9];
            this.matrix.getValues(values);
            // Matrix values are laid out as scaleX, skewX, transX, skewY, scaleY, transY, so a
            // bitmap point (x, y) maps to (v0*x + v1*y + v2, v3*x + v4*y + v5); the corners use x
            // of 0 or width and y of 0 or height.
            float leftTopX = values[2] + (values[0] * 0.0f) + (values[1] * 0.0f);
            float leftTopY = values[5] + (values[3] * 0.0f) + (values[4] * 0.0f);
            float rightTopX = values[2] + (values[0] * ((float) this.mainBitmap.getWidth())) + (values[1] * 0.0f);
            float rightTopY = values[5] + (values[3] * ((float) this.mainBitmap.getWidth())) + (values[4] * 0.0f);
            float leftBottomX = values[2] + (values[0] * 0.0f) + (values[1] * ((float) this.mainBitmap.getHeight()));
            float leftBottomY = values[5] + (values[3] * 0.0f) + (values[4] * ((float) this.mainBitmap.getHeight()));
            float rightBottomX = values[2] + (values[0] * ((float) this.mainBitmap.getWidth())) + (values[1] * ((float) this.mainBitmap.getHeight()));
            float rightBottomY = values[5] + (values[3] * ((float) this.mainBitmap.getWidth())) + (((float) this.mainBitmap.getHeight()) * values[4]);
            canvas.save();
            canvas.drawBitmap(this.mainBitmap, this.matrix, null);

            // Handle rectangles are centred on the corners of the transformed bitmap
            this.deleteRect.left = (int) (rightTopX - this.deleteIconWidth / 2);
            this.deleteRect.right = (int) (this.deleteIconWidth / 2 + rightTopX);
            this.deleteRect.top = (int) (rightTopY - this.deleteIconHeight / 2);
            this.deleteRect.bottom = (int) (this.deleteIconHeight / 2 + rightTopY);

            this.zoomRect.left = (int) (rightBottomX - this.zoomIconWidth / 2);
            this.zoomRect.right = (int) (this.zoomIconWidth / 2 + rightBottomX);
            this.zoomRect.top = (int) (rightBottomY - this.zoomIconHeight / 2);
            this.zoomRect.bottom = (int) (this.zoomIconHeight / 2 + rightBottomY);

            this.flipRect.left = (int) (leftTopX - this.flipIconWidth / 2);
            this.flipRect.right = (int) (this.flipIconWidth / 2 + leftTopX);
            this.flipRect.top = (int) (leftTopY - this.flipIconHeight / 2);
            this.flipRect.bottom = (int) (this.flipIconHeight / 2 + leftTopY);

            this.topRect.left = (int) (leftBottomX - this.topIconWidth / 2);
            this.topRect.right = (int) (this.topIconWidth / 2 + leftBottomX);
            this.topRect.top = (int) (leftBottomY - this.topIconHeight / 2);
            this.topRect.bottom = (int) (this.topIconHeight / 2 + leftBottomY);

            // Only the border and icons depend on edit mode; the rects above are set either way,
            // so a hidden handle still reacts to a DOWN.
            if (this.isInEdit) {
                canvas.drawLine(leftTopX, leftTopY, rightTopX, rightTopY, this.borderPaint);
                canvas.drawLine(rightTopX, rightTopY, rightBottomX, rightBottomY, this.borderPaint);
                canvas.drawLine(leftBottomX, leftBottomY, rightBottomX, rightBottomY, this.borderPaint);
                canvas.drawLine(leftBottomX, leftBottomY, leftTopX, leftTopY, this.borderPaint);
                canvas.drawBitmap(this.zoomBitmap, null, this.zoomRect, null);
                // The delete icon is drawn in flipRect at the top-left, the area whose DOWN calls
                // onDelete; topRect and deleteRect get no icon.
                canvas.drawBitmap(this.deleteBitmap, null, this.flipRect, null);
            }
            canvas.restore();
        }
    }

    @Override
    public void setImageResource(int id) {
        // Goes through setBitmap, so limits and the starting transform are set as for any bitmap;
        // the ImageView's own image is not set.
        setBitmap(BitmapFactory.decodeResource(getResources(), id));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Becomes false only when a DOWN misses the body and every handle, so that event is left
        // for views underneath.
        boolean handled = true;
        // Action codes: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 5 POINTER_DOWN.
        switch (motionEvent.getActionMasked()) {
            case 0:
                // Tests run in this order, so where corner areas overlap on a small sticker the
                // earlier wins: top-left, bottom-right zoom with 20 px slop, bottom-left,
                // top-right, then the body.
                if (isTouchInside(motionEvent, this.flipRect)) {
                    if (this.operationListener != null) {
                        this.operationListener.onDelete();
                    }
                } else if (isInZoomButton(motionEvent)) {
                    // lastRotation is taken before mid moves; lastLength must follow the mid
                    // update since it is measured from mid.
                    this.isInResize = true;
                    this.lastRotation = rotationToStartPoint(motionEvent);
                    midPointToStartPoint(motionEvent);
                    this.lastLength = diagonalLength(motionEvent);
                } else if (isTouchInside(motionEvent, this.topRect)) {
                    // Mirrors horizontally about the midpoint of the top-left to bottom-right
                    // diagonal, the sticker's centre, flipping isHorizonMirror on each tap.
                    PointF center = new PointF();
                    float[] values = new float[9];
                    this.matrix.getValues(values);
                    float leftTopX = values[2] + (values[0] * 0.0f) + (values[1] * 0.0f);
                    float leftTopY = values[5] + (values[3] * 0.0f) + (values[4] * 0.0f);
                    float rightBottomX = values[2] + (values[0] * ((float) this.mainBitmap.getWidth())) + (values[1] * ((float) this.mainBitmap.getHeight()));
                    float rightBottomY = values[5] + (values[3] * ((float) this.mainBitmap.getWidth())) + (((float) this.mainBitmap.getHeight()) * values[4]);
                    center.set((rightBottomX + leftTopX) / 2.0f, (leftTopY + rightBottomY) / 2.0f);
                    this.matrix.postScale(-1.0f, 1.0f, center.x, center.y);
                    this.isHorizonMirror ^= true;
                    invalidate();
                } else if (isTouchInside(motionEvent, this.deleteRect)) {
                    // Raises this view above its siblings and reports it as selected.
                    bringToFront();
                    if (this.operationListener != null) {
                        this.operationListener.onSelected(this);
                    }
                } else {
                    float[] values = new float[9];
                    this.matrix.getValues(values);
                    float leftTopX = values[2] + (values[0] * 0.0f) + (values[1] * 0.0f);
                    float leftTopY = values[5] + (values[3] * 0.0f) + (values[4] * 0.0f);
                    float rightTopX = values[2] + (values[0] * ((float) this.mainBitmap.getWidth())) + (values[1] * 0.0f);
                    float rightTopY = values[5] + (values[3] * ((float) this.mainBitmap.getWidth())) + (values[4] * 0.0f);
                    float leftBottomX = values[2] + (values[0] * 0.0f) + (values[1] * ((float) this.mainBitmap.getHeight()));
                    float leftBottomY = values[5] + (values[3] * 0.0f) + (values[4] * ((float) this.mainBitmap.getHeight()));
                    float rightBottomX = values[2] + (values[0] * ((float) this.mainBitmap.getWidth())) + (values[1] * ((float) this.mainBitmap.getHeight()));
                    float rightBottomY = values[5] + (values[3] * ((float) this.mainBitmap.getWidth())) + (((float) this.mainBitmap.getHeight()) * values[4]);
                    float[] cornersX = new float[]{leftTopX, rightTopX, rightBottomX, leftBottomX};
                    float[] cornersY = new float[]{leftTopY, rightTopY, rightBottomY, leftBottomY};
                    float touchX = motionEvent.getX(0);
                    float touchY = motionEvent.getY(0);
                    // Every transform posted here (uniform scale, rotation, mirror, translation)
                    // keeps the corners a rectangle, so side01 * side12 is the sticker's area.
                    double side01 = Math.hypot(cornersX[0] - cornersX[1], cornersY[0] - cornersY[1]);
                    double side12 = Math.hypot(cornersX[1] - cornersX[2], cornersY[1] - cornersY[2]);
                    double side32 = Math.hypot(cornersX[3] - cornersX[2], cornersY[3] - cornersY[2]);
                    double side03 = Math.hypot(cornersX[0] - cornersX[3], cornersY[0] - cornersY[3]);
                    // Distances from the touch to each corner, the remaining triangle sides.
                    double dist0 = Math.hypot(touchX - cornersX[0], touchY - cornersY[0]);
                    double dist1 = Math.hypot(touchX - cornersX[1], touchY - cornersY[1]);
                    double dist2 = Math.hypot(touchX - cornersX[2], touchY - cornersY[2]);
                    double dist3 = Math.hypot(touchX - cornersX[3], touchY - cornersY[3]);
                    double semi1 = ImageLoadHelper.averageOfThree(side01, dist0, dist1, 2.0);
                    double semi2 = ImageLoadHelper.averageOfThree(side12, dist1, dist2, 2.0);
                    double semi3 = ImageLoadHelper.averageOfThree(side32, dist2, dist3, 2.0);
                    double semi4 = ImageLoadHelper.averageOfThree(side03, dist3, dist0, 2.0);
                    // Heron's formula: the touch lies inside the sticker when the four triangles
                    // it forms with the edges add up to the sticker's area
                    double trianglesArea = Math.sqrt((semi1 - dist1) * ((semi1 - dist0) * ((semi1 - side01) * semi1)))
                            + Math.sqrt((semi2 - dist2) * ((semi2 - dist1) * ((semi2 - side12) * semi2)))
                            + Math.sqrt((semi3 - dist3) * ((semi3 - dist2) * ((semi3 - side32) * semi3)))
                            + Math.sqrt((semi4 - dist0) * ((semi4 - dist3) * ((semi4 - side03) * semi4)));
                    // The sum must match within 0.5 square pixels. If rounding makes any product
                    // under a square root negative, the sum is NaN, the comparison fails and the
                    // touch counts as outside.
                    if (Math.abs(side01 * side12 - trianglesArea) < 0.5) {
                        this.isInMove = true;
                        // Move works in increments, so the last position starts at the touch
                        // point.
                        this.lastX = motionEvent.getX(0);
                        this.lastY = motionEvent.getY(0);
                    } else {
                        handled = false;
                    }
                }
                break;
            case 1:
                // UP clears every mode; the matrix keeps whatever was applied.
                this.isInResize = false;
                this.isInMove = false;
                this.isPointerDown = false;
                break;
            case 2:
                if (this.isPointerDown) {
                    float spacing = spacing(motionEvent);
                    float newScale;
                    // spacing is 0 unless exactly two pointers are down; below 20 px the step
                    // scales by 1.
                    if (spacing != 0.0f && spacing >= 20.0f) {
                        // Only 9% of the spread change applies: oldDistance 200 and spacing 300
                        // give (1.5 - 1) * 0.09 + 1 = 1.045. oldDistance stays fixed from
                        // POINTER_DOWN, so each MOVE multiplies the matrix again by a factor from
                        // the spread since then.
                        newScale = ((spacing / this.oldDistance) - 1.0f) * 0.09f + 1.0f;
                    } else {
                        newScale = 1.0f;
                    }
                    // Horizontal gap between the bottom-left and bottom-right handle rects, times
                    // the step, over the bitmap width: a 200 px gap, step 1.045 and width 540 give
                    // about 0.387, inside limits 0.25 and 2.0.
                    float scaledRatio = Math.abs(this.topRect.left - this.zoomRect.left) * newScale / this.originalWidth;
                    float scale = 1.0f;
                    // A step is refused only when it would push further past a limit: shrinking at
                    // or below minScale or growing at or above maxScale; steps back toward the
                    // range pass.
                    if ((scaledRatio > this.minScale || newScale >= 1.0f) && (scaledRatio < this.maxScale || newScale <= 1.0f)) {
                        this.lastLength = diagonalLength(motionEvent);
                        scale = newScale;
                    }
                    // mid was set at POINTER_DOWN halfway between the top-left corner and the
                    // first pointer.
                    this.matrix.postScale(scale, scale, this.mid.x, this.mid.y);
                    invalidate();
                } else if (this.isInResize) {
                    // Rotates about mid by twice the angle change seen from the top-left corner;
                    // the angle is read again afterwards because the rotation moved that corner.
                    this.matrix.postRotate((rotationToStartPoint(motionEvent) - this.lastRotation) * 2.0f, this.mid.x, this.mid.y);
                    this.lastRotation = rotationToStartPoint(motionEvent);
                    // Scale follows the finger's distance from mid: 300 after a last length of 250
                    // gives 1.2.
                    float scale = diagonalLength(motionEvent) / this.lastLength;
                    // Limits are checked on that distance over halfDiagonalLength, with 250 and
                    // 300 giving 1.2; as with pinch, only steps pushing further past a limit are
                    // refused.
                    if ((((double) diagonalLength(motionEvent)) / this.halfDiagonalLength > this.minScale || scale >= 1.0f)
                            && (((double) diagonalLength(motionEvent)) / this.halfDiagonalLength < this.maxScale || scale <= 1.0f)) {
                        this.lastLength = diagonalLength(motionEvent);
                        this.matrix.postScale(scale, scale, this.mid.x, this.mid.y);
                        invalidate();
                    } else {
                        // A refused step ends resizing once the finger is outside the zoom handle
                        // plus its 20 px slop; while still over it, later moves can resume.
                        if (!isInZoomButton(motionEvent)) {
                            this.isInResize = false;
                        }
                        this.matrix.postScale(1.0f, 1.0f, this.mid.x, this.mid.y);
                        invalidate();
                    }
                } else if (this.isInMove) {
                    // Each MOVE posts only the first pointer's step since the previous event.
                    float x = motionEvent.getX(0);
                    float y = motionEvent.getY(0);
                    this.matrix.postTranslate(x - this.lastX, y - this.lastY);
                    this.lastX = x;
                    this.lastY = y;
                    invalidate();
                }
                break;
            case 3:
                this.isInResize = false;
                this.isInMove = false;
                this.isPointerDown = false;
                break;
            case 5:
                // A pinch starts only when the two fingers are more than 20 px apart; with three
                // pointers spacing is 0, so a third finger ends the pinch. Resize and move stop
                // either way.
                if (spacing(motionEvent) > 20.0f) {
                    this.oldDistance = spacing(motionEvent);
                    this.isPointerDown = true;
                    midPointToStartPoint(motionEvent);
                } else {
                    this.isPointerDown = false;
                }
                this.isInResize = false;
                this.isInMove = false;
                break;
            default:
                break;
        }
        // onTouchUp fires after every handled event whatever its action, including DOWN, MOVE and
        // a DOWN that called onDelete.
        if (handled) {
            if (this.operationListener != null) {
                this.operationListener.onTouchUp(this);
            }
        }
        return handled;
    }

    public final boolean isTouchInside(MotionEvent event, Rect rect) {
        // Edges count as inside; only the first pointer is tested.
        return !(event.getX(0) < ((float) rect.left) || event.getX(0) > ((float) rect.right) || event.getY(0) < ((float) rect.top) || event.getY(0) > ((float) rect.bottom));
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public final boolean isInZoomButton(MotionEvent motionEvent) {
        // Same test as isTouchInside, widened by 20 px on every side of zoomRect.
        return !(motionEvent.getX(0) < ((float) (this.zoomRect.left - 20)) || motionEvent.getX(0) > ((float) (this.zoomRect.right + 20)) || motionEvent.getY(0) < ((float) (this.zoomRect.top - 20)) || motionEvent.getY(0) > ((float) (this.zoomRect.bottom + 20)));
    }

    public final float spacing(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() != 2) {
            return 0.0f;
        }
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt(y * y + x * x);
    }

    public final float diagonalLength(MotionEvent motionEvent) {
        // Distance in view pixels from mid to the first pointer.
        return (float) Math.hypot((double) (motionEvent.getX(0) - this.mid.x), (double) (motionEvent.getY(0) - this.mid.y));
    }

    public final float rotationToStartPoint(MotionEvent motionEvent) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        // (v2, v5) is the bitmap's top-left corner in view space; atan2 gives the angle from it to
        // the first pointer, converted to degrees between -180 and 180.
        return (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - (values[5] + (0.0f * values[3]) + (0.0f * values[4]))), (double) (motionEvent.getX(0) - (values[2] + (0.0f * values[0]) + (0.0f * values[1])))));
    }

    public final void midPointToStartPoint(MotionEvent motionEvent) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        // Corner (100, 100) and touch (300, 200) give mid (200, 150).
        this.mid.set(((values[2] + (0.0f * values[1]) + (0.0f * values[0])) + motionEvent.getX(0)) / 2.0f, ((values[5] + (0.0f * values[4]) + (0.0f * values[3])) + motionEvent.getY(0)) / 2.0f);
    }
}
