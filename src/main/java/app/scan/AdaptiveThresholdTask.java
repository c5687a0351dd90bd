/*
 * Binarizes a bitmap with OpenCV and hands the result to a callback on the handler's thread; the
 * input bitmap is only read.
 */
package app.scan;

import android.graphics.Bitmap;
import android.os.Handler;

import com.solmerel.signature.DocumentScanner.BitmapCallbackWrapperB;

import org.opencv.core.CvType;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class AdaptiveThresholdTask implements Runnable {

    public final BitmapCallbackWrapperB callback;

    public final Handler handler;

    public final Bitmap bitmap;

    public AdaptiveThresholdTask(Bitmap bitmap, Handler handler, BitmapCallbackWrapperB callback) {
        this.bitmap = bitmap;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        Mat src = new Mat(this.bitmap.getWidth(), this.bitmap.getHeight(), CvType.CV_8UC1);
        // bitmapToMat reallocates src to the bitmap's size with four channels. src is then grayed,
        // median-blurred over 5x5 and thresholded: a pixel becomes 255 when it exceeds the
        // Gaussian-weighted mean of its 11x11 block minus 3, else 0. With a local mean of 120, a
        // pixel of 118 turns white and one of 116 turns black.
        Utils.bitmapToMat(this.bitmap, src, false);

        //convert to gray
        Imgproc.cvtColor(src, src, Imgproc.COLOR_RGB2GRAY);

        //apply blur
        Imgproc.medianBlur(src, src, 5);

        //adaptive threshold
        Imgproc.adaptiveThreshold(src, src, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 11, 3.0);

        //convert to bitmap
        Bitmap bitmap = Bitmap.createBitmap(src.cols(), src.rows(), Bitmap.Config.ARGB_8888);

        Utils.matToBitmap(src, bitmap, false);
        src.release();

        final Bitmap result = bitmap;

        // Posting makes onBitmapReady run on the handler's looper thread, not on the thread that
        // ran this task.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.callback.onBitmapReady(result);
            }
        });
    }
}
