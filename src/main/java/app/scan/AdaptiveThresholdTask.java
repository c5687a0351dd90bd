package app.scan;

import android.graphics.Bitmap;
import android.os.Handler;

import com.solmerel.signature.DocumentScanner.BitmapCallbackWrapperB;

import geometry.CvConstants;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Meant to run off the handler's thread. The listener gets the bitmap only through the handler, so
 * it always runs on the handler's thread.
 */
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
        Mat src = new Mat(this.bitmap.getWidth(), this.bitmap.getHeight(), CvConstants.matType);
        Utils.a(this.bitmap, src, false);

        //convert to gray
        Imgproc.i(src, src, 7);

        //apply blur
        Imgproc.o(src, src, 5);

        //adaptive threshold
        Imgproc.e(src, src, 1, 11, 3.0);

        //convert to bitmap
        Bitmap bitmap = Bitmap.createBitmap(src.c(), src.r(), Bitmap.Config.ARGB_8888);

        Utils.b(bitmap, src, false);
        src.q();

        // Held in a final local so the anonymous Runnable below can capture it.
        final Bitmap result = bitmap;

        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.listener.onBitmapReady(result);
            }
        });
    }
}
