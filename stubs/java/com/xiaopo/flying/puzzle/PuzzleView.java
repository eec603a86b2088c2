// Stand-in for the PuzzleView collage library (com.xiaopo.flying:puzzle, not served by the registries here):
// README, "Stand-ins". Written from the app's calls: rectangular areas, pieces drawn and moved in them.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures in the areas of a PuzzleLayout. A tap selects a piece, dragging moves the
 * selected picture in its area, and a long press then a release over another piece swaps the two.
 */
public class PuzzleView extends View {
    private PuzzleLayout puzzleLayout;
    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private PuzzlePiece handlingPiece;
    private PuzzlePiece swapSource;
    private OnPieceSelectedListener onPieceSelectedListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineColor = 0xFFFFFFFF;
    private int selectedLineColor = 0xFF00897B;
    private int handleBarColor = 0xFF00897B;
    private int lineSize = 4;
    private float pieceRadian;
    private float piecePadding;
    private int animateDuration;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private boolean touchEnable = true;
    private float downX, downY, lastX, lastY;
    private boolean moved;
    private final Runnable longPress = () -> swapSource = handlingPiece;

    public PuzzleView(Context context) {
        super(context);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        List<Drawable> drawables = new ArrayList<>();
        for (PuzzlePiece p : pieces) {
            drawables.add(p.drawable);
        }
        pieces.clear();
        handlingPiece = null;
        for (Drawable d : drawables) {
            addPiece(d);
        }
        invalidate();
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public void addPiece(Bitmap bitmap) {
        addPiece(new BitmapDrawable(getResources(), bitmap));
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap b : bitmaps) {
            addPiece(b);
        }
    }

    private void addPiece(Drawable drawable) {
        if (puzzleLayout == null || pieces.size() >= puzzleLayout.getAreaCount()) {
            return;
        }
        PuzzlePiece piece = new PuzzlePiece(drawable);
        pieces.add(piece);
        fillPiece(pieces.size() - 1);
        invalidate();
    }

    private RectF bounds() {
        return new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    private void fillPiece(int index) {
        if (getWidth() > 0 && getHeight() > 0) {
            pieces.get(index).fill(puzzleLayout.getArea(index, bounds()));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < pieces.size(); i++) {
            fillPiece(i);
        }
    }

    public List<PuzzlePiece> getPieces() {
        return pieces;
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece;
    }

    /** Replaces the picture of the selected piece. */
    public void replace(Drawable drawable) {
        if (handlingPiece != null) {
            handlingPiece.drawable = drawable;
            handlingPiece.fill(handlingPiece.area);
            invalidate();
        }
    }

    public void flipHorizontally() {
        transformHandling(-1f, 1f, 0f);
    }

    public void flipVertically() {
        transformHandling(1f, -1f, 0f);
    }

    /** Rotates the selected picture, then scales and moves it so that it still covers its area. */
    public void rotate(float degrees) {
        transformHandling(1f, 1f, degrees);
        if (handlingPiece == null) {
            return;
        }
        RectF a = handlingPiece.area;
        RectF mapped = new RectF(handlingPiece.drawable.getBounds());
        handlingPiece.matrix.mapRect(mapped);
        float scale = Math.max(a.width() / mapped.width(), a.height() / mapped.height());
        if (scale > 1f) {
            handlingPiece.matrix.postScale(scale, scale, a.centerX(), a.centerY());
            mapped = new RectF(handlingPiece.drawable.getBounds());
            handlingPiece.matrix.mapRect(mapped);
        }
        float dx = mapped.left > a.left ? a.left - mapped.left : mapped.right < a.right ? a.right - mapped.right : 0f;
        float dy = mapped.top > a.top ? a.top - mapped.top : mapped.bottom < a.bottom ? a.bottom - mapped.bottom : 0f;
        handlingPiece.matrix.postTranslate(dx, dy);
        invalidate();
    }

    private void transformHandling(float sx, float sy, float degrees) {
        if (handlingPiece == null) {
            return;
        }
        RectF a = handlingPiece.area;
        handlingPiece.matrix.postScale(sx, sy, a.centerX(), a.centerY());
        handlingPiece.matrix.postRotate(degrees, a.centerX(), a.centerY());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PuzzlePiece piece : pieces) {
            piece.draw(canvas, piecePadding, pieceRadian);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineSize);
        if (needDrawLine && puzzleLayout != null) {
            linePaint.setColor(lineColor);
            RectF bounds = bounds();
            for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                canvas.drawRect(puzzleLayout.getArea(i, bounds), linePaint);
            }
        }
        if (needDrawOuterLine) {
            linePaint.setColor(lineColor);
            canvas.drawRect(bounds(), linePaint);
        }
        if (handlingPiece != null) {
            linePaint.setColor(selectedLineColor);
            canvas.drawRect(handlingPiece.area, linePaint);
        }
    }

    private PuzzlePiece pieceAt(float x, float y) {
        for (PuzzlePiece piece : pieces) {
            if (piece.contains(x, y)) {
                return piece;
            }
        }
        return null;
    }

    /**
     * Only one finger is followed here, so there is no pinch to zoom the selected picture as in
     * the library, and a long press marks the piece held at that moment as the source of a swap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                handlingPiece = pieceAt(x, y);
                postDelayed(longPress, 500);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(x - downX) > 10 || Math.abs(y - downY) > 10) {
                    moved = true;
                    removeCallbacks(longPress);
                }
                if (handlingPiece != null && swapSource == null) {
                    handlingPiece.matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                PuzzlePiece target = pieceAt(x, y);
                if (swapSource != null && target != null && target != swapSource) {
                    Drawable d = swapSource.drawable;
                    swapSource.drawable = target.drawable;
                    target.drawable = d;
                    swapSource.fill(swapSource.area);
                    target.fill(target.area);
                    handlingPiece = target;
                } else if (!moved && handlingPiece != null && onPieceSelectedListener != null) {
                    onPieceSelectedListener.onPieceSelected(handlingPiece, pieces.indexOf(handlingPiece));
                }
                swapSource = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                swapSource = null;
                return true;
            default:
                return true;
        }
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        onPieceSelectedListener = listener;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedLineColor = color;
        invalidate();
    }

    /**
     * The colour is only stored: this stub draws no handle bars and its lines cannot be dragged,
     * whereas the library lets a line between areas be dragged to resize them.
     */
    public void setHandleBarColor(int color) {
        handleBarColor = color;
        invalidate();
    }

    public int getHandleBarColor() {
        return handleBarColor;
    }

    public void setLineSize(int size) {
        lineSize = size;
        invalidate();
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    /**
     * Only stored; this stub moves, swaps and replaces pictures at once, without the library's
     * animations.
     */
    public void setAnimateDuration(int duration) {
        animateDuration = duration;
    }

    public int getAnimateDuration() {
        return animateDuration;
    }
}
