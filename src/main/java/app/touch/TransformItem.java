/*
 * Places an ImageLayer's bitmap on screen through a stack of matrices and answers whether a screen
 * point falls on it. getMatrix composes the inner matrices around the bitmap's center and applies
 * the post matrices after that; containsPoint inverts the result to test points in bitmap
 * coordinates.
 */
package app.touch;

import android.graphics.Matrix;
import android.graphics.RectF;

public class TransformItem extends SizedItem implements Cloneable{
    public ImageLayer state;

    public TransformItem(ImageLayer state) {
        this.state = state;
        this.width = state.getBitmapWidth();
        this.height = state.getBitmapHeight();

        if (this.state != null)
        	matrices = new TransformMatrices();
    }


    public TransformMatrices matrices;
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields shallowly, so the clone shares state but gets fresh identity
		// matrices and starts untransformed.
		TransformItem clone = (TransformItem)super.clone();
		clone.matrices = new TransformMatrices();
		return clone;
	}

	// inner matrices apply around the item's center, the post matrices afterwards
	public Matrix getMatrix() {
		Matrix result = new Matrix();
		
		// Example: for a 200 by 100 bitmap, a point is shifted by (-100, -50), flipped, scaled,
		// rotated, translated, shifted back by (100, 50), then post-scaled and post-translated.
		result.setTranslate(width / 2f, height / 2f);
        result.preConcat(matrices.translationMatrix);
        result.preConcat(matrices.rotationMatrix);
        result.preConcat(matrices.scaleMatrix);
        result.preConcat(matrices.flipMatrix);
        result.preTranslate(-width / 2f, -height / 2f);

        result.postConcat(matrices.postScaleMatrix);
        result.postConcat(matrices.postTranslateMatrix);

        return result;
	}

	public boolean containsPoint(float x, float y) {
        Matrix m = new Matrix();

        // A matrix that can't be inverted, such as one with zero scale, makes every point a miss.
        if (!getMatrix().invert(m))
            return false;

        float[] coords = new float[] { x, y };
        m.mapPoints(coords);
        return (new RectF(0, 0, width, height)).contains(coords[0], coords[1]);
    }

    public void concatDisplayMatrix(Matrix m) {
    	matrices.translationMatrix.postConcat(m);
    }

	public void concatCropMatrix(Matrix m) {
		matrices.scaleMatrix.postConcat(m);
	}
}
