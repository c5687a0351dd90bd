/*
 * Brightens a bitmap by a fixed offset with OpenCV and posts the new bitmap to a callback through
 * the handler.
 */
package app.scan;

import android.graphics.Bitmap;
import android.os.Handler;

import com.solmerel.signature.DocumentScanner.BitmapCallbackWrapperA;

import org.opencv.core.CvType;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public final class BrightnessTask implements Runnable {

    public final BitmapCallbackWrapperA callback;

    public final Handler handler;

    public final Bitmap bitmap;

    public BrightnessTask(Bitmap bitmap, Handler handler, BitmapCallbackWrapperA callback){
        this.bitmap = bitmap;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        Mat src = new Mat(this.bitmap.getWidth(), this.bitmap.getHeight(), CvType.CV_8UC1);
        Utils.bitmapToMat(this.bitmap, src, false);

        Mat dst = src;
        // dst is the same Mat as src, so this adjusts it in place. The -1 keeps the type, and each
        // channel becomes value + 40 clamped to 255, so 200 becomes 240, 230 becomes 255, and an
        // opaque alpha of 255 stays 255.
        dst.convertTo(src, -1, 1.0, 40.0);

        Bitmap bitmap = Bitmap.createBitmap(dst.cols(), dst.rows(), Bitmap.Config.ARGB_8888);

        Utils.matToBitmap(dst, bitmap, false);
        dst.release();

        final Bitmap result = bitmap;

        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.callback.onBitmapReady(result);
            }
        });
    }
}
