/*
 * Decodes image files into bitmaps whose longer side equals maxSize, then hands the batch to a
 * screen on the handler's thread. A LoadTask's run walks uris in order through decodeScaled, drops
 * null or recycled results, and posts a ResultTask through the static handler. That handler
 * belongs to whichever loader was constructed last. ResultTask reads the loader's callback to pick
 * the activity that receives the list and to decide how its views are bound.
 */
package app.touch;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;

import app.image.util.ImageUtils;
import com.torbevex.birthdaysongmaker.R;
import com.torbevex.birthdaysongmaker.ui.collage.TempActivity;
import com.torbevex.birthdaysongmaker.ui.treeframe.TreeFrameActivity;
import com.torbevex.birthdaysongmaker.view.TouchImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapLoader {
	

	/**
	 * Returns null for a null name. If decoding fails, result stays null and null is
	 * returned.
	 */
	public Bitmap decodeScaled(String fileName) throws IOException {
		Bitmap result = null;
		if (null == fileName) return null;
		
		int maxExtent = maxSize;
		
		// get the width and height without allocating the bitmap,
		// so we can figure out if we're going to scale it.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// If the file can't be decoded, outWidth and outHeight stay at or below zero, so dim is
		// not above maxExtent and sampleSize falls to 1; the full decode below then returns null.
		BitmapFactory.decodeFile(fileName, opts);
		
		// divide each side by the max size; the larger rounded
		// ratio goes into inSampleSize.
		int dim = Math.max(opts.outHeight, opts.outWidth);
		int sampleSize;
		if (dim <= maxExtent)
			sampleSize = 1;
		else {
			// Example with maxExtent 1000 and a 4000 by 3000 file: height gives round(3.0) = 3 and
			// width gives round(4.0) = 4, so sampleSize is 4 and the decode yields about 1000 by
			// 750. Math.round gives 1 for ratios under 1.5, such as a 1400-pixel side, so such a
			// file decodes at full size and the matrix below shrinks it.
			float fSampleSizeX = opts.outWidth / (float)maxExtent;
			sampleSize = Math.round(opts.outHeight / (float)maxExtent);
			sampleSize = Math.max(sampleSize, Math.round(fSampleSizeX));
		}
		opts.inSampleSize = sampleSize;
		opts.inJustDecodeBounds = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		
	    Bitmap decoded = BitmapFactory.decodeFile(fileName, opts);
		
		// scale so that the longer side becomes exactly maxExtent
		if (null != decoded) {
			int width = decoded.getWidth();
			int heigth = decoded.getHeight();
			
			// The smaller ratio keeps both sides within maxExtent, and it also enlarges images
			// smaller than maxExtent; in the 1000 by 750 example scale is min(1.0, 1.333) = 1.0.
			float scale = Math.min(maxExtent/(float)width, maxExtent/(float)heigth);
			
			Matrix mtx = new Matrix();
			mtx.postScale(scale, scale);
			
			// createBitmap can return decoded itself when the matrix changes nothing, so decoded
			// is recycled only when a different bitmap came back.
			result = Bitmap.createBitmap(decoded, 0, 0, width, heigth, mtx, true); 
			if(decoded != result && !decoded.isRecycled())
				decoded.recycle();
		}
		

		if (null == result) return null;
		// The scaled bitmap goes to ImageUtils.rotateBitmapByExif along with the path; whatever it
		// returns is copied below with an identity matrix, so the copy keeps its size.
		Bitmap rotatedBmp = ImageUtils.rotateBitmapByExif(result, fileName);
		Bitmap scaledBmp = Bitmap.createBitmap(rotatedBmp, 0, 0, rotatedBmp.getWidth(), rotatedBmp.getHeight(), new Matrix(), true);
		if(rotatedBmp != scaledBmp && !result.isRecycled())
			result.recycle();
		
        return scaledBmp;
    }
	/**
	 * The list is kept by reference, so LoadTask sees later changes to it. The static handler is
	 * replaced on every construction and binds to the constructing thread's Looper, so a loader
	 * must be built on a thread that has one.
	 */
	public BitmapLoader(List<Uri> imageUris, int maxSize) {
		uris = imageUris;
		this.maxSize = maxSize;
		handler = new Handler();
	}
	/**
	 * Target length in pixels of the longer side of each decoded bitmap.
	 */
	public int maxSize;
	public static Handler handler;

	/**
	 * As an inner class it reads uris, decodeScaled and callback from its enclosing loader. run
	 * decodes every file before posting anything, so the screen gets one complete list or, after
	 * an exception, nothing.
	 */
	public class LoadTask implements Runnable{
		public LoadTask() {
		}

		/** A non-null callback replaces the loader's own. */
		public LoadTask(EffectMarker loadCallback) {
			if (loadCallback != null) {
				callback = loadCallback;
			}
		}


		@Override
		public void run() {

			try {
				ArrayList<Bitmap> loaded = new ArrayList<Bitmap>();
				// Each Uri is reduced to its path string for decodeFile; a path that decodes to
				// nothing yields null and is skipped on the next line.
				for (Uri u : uris) {
					Bitmap copy = decodeScaled(u.getPath());
					if (null != copy && !copy.isRecycled()) loaded.add(copy);
				}
				
				 // this.new binds the ResultTask to this LoadTask; when the ResultTask runs on the
				 // handler's thread, the enclosing loader supplies callback.
				 handler.post(this.new ResultTask(loaded));
			}
			catch (Exception e) {
				// a failed load delivers no images
			}
		}

		/**
		 * Runs on the handler's thread and writes the bitmaps into the target activity's fields
		 * and views.
		 */
		public class ResultTask implements Runnable {
	        public final List<Bitmap> bitmaps;
	        
	        @Override
	        public void run() {
	            // hand the loaded images to the frame screen
	            if (callback instanceof TempActivity.NoOpPuzzleCallback) {
	                // the collage editor lays the images into its puzzle view
	                TempActivity collage = ((TempActivity.NoOpPuzzleCallback) callback).activity;
	                collage.bitmaps = bitmaps;
	                collage.puzzleView.addPieces(bitmaps);
	            } else if (null != callback) {
	                List<Bitmap> loadedBitmaps = bitmaps;
	                // Any other callback is the tree frame screen's.
	                TreeFrameActivity.LoadCallback loadCallback = (TreeFrameActivity.LoadCallback) callback;
	                TreeFrameActivity activity = loadCallback.activity;
	                activity.imageBitmaps = loadedBitmaps;
	                ArrayList<Bitmap> copies = new ArrayList<>();
	                for (int i = 0; i < activity.imageBitmaps.size(); i++) {
	                    copies.add(activity.imageBitmaps.get(i).copy(activity.imageBitmaps.get(i).getConfig(), true));
	                }
	                List<Bitmap> current = activity.imageBitmaps;
	                if (current != null && current.size() >= 1) {
	                    // The layout is chosen by the size of imagePaths; sizes outside 1 to 9
	                    // bind no views.
	                    switch (activity.imagePaths.size()) {
	                        case 1:
	                            // With one path, the iv_Image TouchImageView is looked up, stored
	                            // as both image1View and imageView, and given the first bitmap
	                            // plus the helper's click, long-click and drag listeners.
	                            activity.image1View = activity.imageView = (TouchImageView) activity.findViewById(R.id.iv_Image);
	                            activity.imageView.setImageBitmap(activity.imageBitmaps.get(0));
	                            app.util.ImageLoadHelper.setTreeFrameClickListener(activity, null, activity.imageView);
	                            app.util.ImageLoadHelper.setTreeFrameLongClickListener(activity, null, activity.imageView);
	                            app.util.ImageLoadHelper.setTreeFrameDragListener(activity, null, activity.imageView);
	                            break;
	                        case 2:
	                            activity.setupImagesForMode(0);
	                            break;
	                        case 3:
	                            activity.bindThreeImages();
	                            break;
	                        case 4:
	                            activity.bindFourImages();
	                            break;
	                        case 5:
	                            activity.bindFiveImages();
	                            break;
	                        case 6:
	                            activity.bindSixImages();
	                            break;
	                        case 7:
	                            activity.bindSevenImages();
	                            break;
	                        case 8:
	                            activity.bindEightImages();
	                            break;
	                        case 9:
	                            activity.bindNineImages();
	                            break;
	                        default:
	                            break;
	                    }
	                }
	            }
	        }
	        public ResultTask(final List<Bitmap> b) {
	            bitmaps = b;
	        }
	    }
	}
	
	/**
	 * Read in order by LoadTask; the delivered list keeps that order, minus files that produced no
	 * bitmap.
	 */
	public List<Uri> uris;
	/**
	 * Null by default; set directly or through LoadTask's constructor, and read only when a
	 * ResultTask runs.
	 */
	public EffectMarker callback;
}
