package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public final class ImageCompressor {
    public static Bitmap cachedBitmap;
	public static Bitmap compressImage(String filePath) {
		// Bitmap for compressed image file
		Bitmap b = null;

		try {

			BitmapFactory.Options dopts = new BitmapFactory.Options();
			dopts.inJustDecodeBounds = true;
			// With inJustDecodeBounds only outWidth and outHeight are filled, and no pixels are
			// allocated.
			BitmapFactory.decodeFile(filePath, dopts);

			/***** Calculate resampling size *****/
			int orig_h = dopts.outHeight;
			int orig_w = dopts.outWidth;

			int exp = 1;
			// The pixel count is an int product, so it holds only below 2^31 pixels.
			int orig_size = orig_h * orig_w;
			double result_size = orig_size * (1.0 / Math.pow(exp, 2));

			while(result_size > 12e6) {
				exp += 1;
				result_size = orig_size * (1.0 / Math.pow(exp, 2));
			}
			Log.d("ImgCompress", "scale = "+exp+", orig-width: "+dopts.outWidth+", orig-height: "+dopts.outHeight);


			// Images above about 12 megapixels are decoded subsampled and then scaled to that pixel count
			if(exp > 1) {
				// Stepping back one keeps the sampled decode above about 12 MP, so the later scale
				// only shrinks. For example, 6000x4000 gives exp 2, then a sample size of 1, and a
				// scale to 4242x2828.
				exp -= 1;
				/**** Decode with inSampleSize to shrink the image while loading ****/
				BitmapFactory.Options sampleOpts = new BitmapFactory.Options();
				sampleOpts.inSampleSize = exp;
				Bitmap scaledBmp = BitmapFactory.decodeFile(filePath, sampleOpts);

				// check for null and exit if the bitmap doesn't exist for some reason
				if(scaledBmp == null) {
					return null;
				}
				int tmp_h = scaledBmp.getHeight();
				int tmp_w = scaledBmp.getWidth();
				Log.d("ImgCompress", "1th scale operation dimenions - width: "+tmp_w+", height: "+tmp_h);

				double scale_factor = tmp_w/(double)tmp_h;
				double height = Math.sqrt(12e6/scale_factor); //in orig scale
				double width = height / tmp_h * tmp_w; //in orig scale

				int new_img_height = (int)(height);
				int new_img_width = (int)(width);
				b = Bitmap.createScaledBitmap(scaledBmp, new_img_width, new_img_height, true);
				scaledBmp.recycle();
				System.gc();
			} else {
				// An unreadable file decodes to null here, and the getWidth call below then
				// throws, so the method returns null.
				Bitmap bmpOrig = BitmapFactory.decodeFile(filePath);
				b = bmpOrig;
			}

			Log.d("ImgCompress", "bitmap size - width: " +b.getWidth() +", height: " +b.getHeight());

		} catch (Exception e) {
			Log.e("ImgCompress", e.getMessage(),e);
            return null;
		}
		return b;
	}
}
