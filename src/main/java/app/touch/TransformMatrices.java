/*
 * Groups the six matrices that TransformItem composes, each starting as identity. clone gives
 * every matrix its own copy, so editing the clone's matrices leaves the original's unchanged.
 */
package app.touch;

import android.graphics.Matrix;

public class TransformMatrices implements Cloneable {
	@Override
	public Object clone() throws CloneNotSupportedException {
		TransformMatrices clone = (TransformMatrices) super.clone();
		clone.rotationMatrix = new Matrix(rotationMatrix);
		clone.translationMatrix = new Matrix(translationMatrix);
		clone.postTranslateMatrix = new Matrix(postTranslateMatrix);
		clone.postScaleMatrix = new Matrix(postScaleMatrix);
		clone.flipMatrix = new Matrix(flipMatrix);
		clone.scaleMatrix = new Matrix(scaleMatrix);
		return clone;
	}
    public Matrix postScaleMatrix = new Matrix(),
        scaleMatrix = new Matrix(),
        translationMatrix = new Matrix(),
        postTranslateMatrix = new Matrix(),
        flipMatrix = new Matrix(),
        rotationMatrix = new Matrix();
}
