/*
 * Document-image filters built on OpenCV, Android colour filters and RenderScript, each taking a
 * Bitmap and returning a bitmap. saveThumbnails shrinks a page to 20% and writes one JPEG per
 * filter into a per-page thumbnail folder. Several filters return their own input when memory runs
 * out, so callers compare identity before recycling. blendEnhance and scanEnhance combine
 * autoLevels colour, per-channel Otsu masks and adaptive thresholds through per-pixel min and
 * saturating add, and scanEnhance then sharpens the result through applyConvolution.
 */
package app.enhance;

import org.opencv.core.Size;

import filter.FilterUtil;

import app.pdf2.ImageUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicConvolve3x3;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class ImageFilters {

    // Writes a scaled-down preview of every filter into a "thumbnail" folder beside the file
    public static void saveThumbnails(Context context,Bitmap bitmap,File itemFile) {

        // A null bitmap or context skips all work; failures inside the try are caught and printed,
        // not thrown.
        if(bitmap != null && context != null) {
            try {


                // For /docs/page1.jpg the folder is /docs/thumbnail/page1; replace strips every
                // ".jpg" in the name, not only the suffix, and mkdir creates only the last folder
                // level.
                File outFile = new File(itemFile.getParent()+ File.separator+"thumbnail"+ File.separator + itemFile.getName().replace(".jpg",""));
                if (!outFile.exists())
                    outFile.mkdir();


                // Each side is scaled by 0.2 and truncated, e.g. 2000x1500 becomes 400x300; a side
                // under 5 px truncates to 0, createScaledBitmap then throws, and the outer catch
                // ends the whole run.
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth()*0.2),(int)( bitmap.getHeight()*0.2), true);
                for (int mFilter : FilterUtil.filterIndices(9)) {
                    Bitmap outBitmap;
                    // A value with no case below, such as 5, writes no file.
                    switch (FilterUtil.ordinal(mFilter)) {
                        case 4: {
                            // UnsatisfiedLinkError is an Error, not an Exception, so it needs its
                            // own catch; a null result makes saveJpeg fall back to the unfiltered
                            // thumbnail.
                            try {
                                outBitmap = blackAndWhite(resizedBitmap);
                            } catch (Exception e) {
                                outBitmap = null;
                                e.printStackTrace();
                            }catch (UnsatisfiedLinkError exception){
                                outBitmap = null;
                                exception.printStackTrace();
                            }

                            File outFile2 = new File(outFile, "BW" + ".jpg");
                            saveJpeg(outFile2, outBitmap, resizedBitmap);
                            // blackAndWhite returns its input on OutOfMemoryError, so the identity
                            // check keeps the shared thumbnail alive for the remaining cases.
                            if (outBitmap != resizedBitmap)
                                ImageUtils.recycleBitmap(outBitmap, false);
                            break;
                        }
                        case 3: {
                            try {
                                outBitmap = grayscale(resizedBitmap);
                            }catch (Exception e){
                                outBitmap = null;
                                e.printStackTrace();
                            }catch (UnsatisfiedLinkError e){
                                outBitmap = null;
                                e.printStackTrace();
                            }
                            File outFile2 = new File(outFile, "GRAY" + ".jpg");
                            saveJpeg(outFile2, outBitmap, resizedBitmap);
                            if (outBitmap != resizedBitmap)
                                ImageUtils.recycleBitmap(outBitmap, false);
                            break;
                        }
                        case 1: {
                            try{
                                outBitmap = autoLevels(resizedBitmap);
                            }catch (Exception e){
                                outBitmap = null;
                                e.printStackTrace();
                            }catch (UnsatisfiedLinkError e){
                                outBitmap = null;
                                e.printStackTrace();
                            }

                            File outFile2 = new File(outFile, "ENHANCED" + ".jpg");
                            saveJpeg(outFile2, outBitmap, resizedBitmap);
                            // autoLevels allocates a new bitmap on every call, so no identity
                            // check is needed here.
                            ImageUtils.recycleBitmap(outBitmap, false);
                            break;
                        }
                        case 0: {
                            File outFile2 = new File(outFile, "NORMAL" + ".jpg");
                            // The default bitmap can be null here because the thumbnail itself is
                            // passed as the bitmap to save.
                            saveJpeg(outFile2, resizedBitmap, null);
                            break;
                        }
                        case 6: {
                            try{
                                outBitmap = sharpBlackAndWhite(resizedBitmap);
                            }catch (Exception e){
                                outBitmap = null;
                                e.printStackTrace();
                            }catch (UnsatisfiedLinkError e){
                                outBitmap = null;
                                e.printStackTrace();
                            }

                            File outFile2 = new File(outFile, "BW_2" + ".jpg");
                            saveJpeg(outFile2, outBitmap, resizedBitmap);
                            // sharpBlackAndWhite returns a new bitmap or null, never its input.
                            ImageUtils.recycleBitmap(outBitmap, false);
                            break;
                        }
                        case 2:
                            try{
                                outBitmap = lighten(resizedBitmap);
                            }catch (Exception e){
                                outBitmap = null;
                                e.printStackTrace();
                            }catch (UnsatisfiedLinkError e) {
                                outBitmap = null;
                                e.printStackTrace();
                            }

                            File outFile2 = new File(outFile, "LIGHTEN" + ".jpg");
                            saveJpeg(outFile2, outBitmap, resizedBitmap);
                            if (outBitmap != resizedBitmap)
                                ImageUtils.recycleBitmap(outBitmap, false);
                            break;
                        case 7:
                            try{
                                // The context is needed for the RenderScript sharpening step.
                                outBitmap = scanEnhance(context, resizedBitmap);
                            }catch (Exception e){
                                outBitmap = null;
                                e.printStackTrace();
                            }catch (UnsatisfiedLinkError e) {
                                outBitmap = null;
                                e.printStackTrace();
                            }

                            File outFile3 = new File(outFile, "SCAN" + ".jpg");
                            saveJpeg(outFile3, outBitmap, resizedBitmap);
                            // scanEnhance never returns its input, since a failed sharpening hands
                            // back its own newly created output.
                            ImageUtils.recycleBitmap(outBitmap, false);
                            break;
                        default:
                            break;
                    }



                }
                // Recycled only after the loop, because every case reads it.
                ImageUtils.recycleBitmap(resizedBitmap, false);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public static void saveJpeg(File imgFile, Bitmap mBitmap, Bitmap defaultBitmap) {
        try {
            // Compresses fully into memory before opening the file, so a compress failure creates
            // no file; quality is 90 out of 100.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (mBitmap != null) {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } else {
                // If both bitmaps are null the NullPointerException is caught and printed, and
                // nothing is written.
                defaultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            FileOutputStream fos = new FileOutputStream(imgFile);
            try {
                fos.write(stream.toByteArray());
                fos.flush();
            } finally {
                // Closed in finally, so the stream is released even when write throws; the outer
                // catch then only logs.
                fos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap blackAndWhite(Bitmap bitmap) {
        Mat src = new Mat();
        // true un-premultiplies alpha while copying into a four-channel RGBA Mat.
        Utils.bitmapToMat(bitmap, src, true);

        try {
            int width = src.clone().width();


            int height = src.clone().height();
            ExecutorService executor = ImageUtils.singleThreadExecutor;
            Bitmap imgWithoutText = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);



            // Converted in place; src, gray and dst below are one Mat, so thresholding also runs
            // in place.
            Imgproc.cvtColor(src, src, Imgproc.COLOR_BGR2GRAY);

            int blockSize = 35;
            double c = 9;
            Mat gray = src;
            int method = 0;
            Mat dst = gray;
            // Method 0 is OpenCV's mean adaptive threshold: a pixel becomes 255 when above the
            // mean of its 35x35 neighbourhood minus 9, else 0; e.g. local mean 120 gives threshold
            // 111, so 115 turns white and 100 black.
            Imgproc.adaptiveThreshold(gray, dst, 255, method, Imgproc.THRESH_BINARY, blockSize, c);
            Utils.matToBitmap(dst,imgWithoutText,true);
            dst.release();
            System.gc();
            return imgWithoutText;
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            return bitmap;
        }

    }

    public static Bitmap sharpBlackAndWhite(Bitmap bitmap) {

        Mat imgSource = new Mat();
        Utils.bitmapToMat(bitmap, imgSource, false);

        Mat src = imgSource;
        Imgproc.cvtColor(src, src, Imgproc.COLOR_BGR2GRAY);

        // A 3x3 Gaussian blur with sigma 3 smooths noise before thresholding.
        Imgproc.GaussianBlur(src, src, new Size(3.0, 3.0), 3.0);

        int blockSize = 11;
        double c = 2;
        Mat gray = src;
        Mat dst = new Mat();
        // Gaussian-weighted 11x11 neighbourhood with C = 2: a weighted mean of 200 gives threshold
        // 198, so 199 becomes white and 197 black.
        Imgproc.adaptiveThreshold(gray, dst, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, blockSize, c);

        try {
            int before_width = src.clone().width();


            int before_height = src.clone().height();


            ExecutorService executor = ImageUtils.singleThreadExecutor;
            Bitmap imgWithoutText = Bitmap.createBitmap(before_width, before_height, Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(dst, imgWithoutText, true);

            dst.release();
            src.release();
            System.gc();
            return imgWithoutText;
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap blendEnhance(Bitmap src) {
        // The autoLevels image is the colour layer added back at the end.
        Bitmap bitmapEnhance = autoLevels(src);

        Mat mMat = new Mat();
        Utils.bitmapToMat(src, mMat, false);
        ArrayList<Mat> channels = new ArrayList<>();
        Core.split(mMat, channels);

        Mat r = new Mat();
        Mat g = new Mat();
        Mat b = new Mat();
        Mat mMerge = new Mat();

        // With THRESH_OTSU the passed threshold 0 is ignored and Otsu picks one per channel from
        // its histogram, giving 0/255 masks; only the first three channels of the RGBA split are
        // used.
        Imgproc.threshold(channels.get(0), r, 0.0, 255, Imgproc.THRESH_OTSU);
        Imgproc.threshold(channels.get(1), g, 0.0, 255, Imgproc.THRESH_OTSU);
        Imgproc.threshold(channels.get(2), b, 0.0, 255, Imgproc.THRESH_OTSU);

        Core.merge(new ArrayList<>(Arrays.asList(r, g, b)), mMerge);
        Mat background = new Mat();
        // The gray mask is 255 only where all three channel masks are 255 and 0 only where all are
        // 0.
        Imgproc.cvtColor(mMerge, background, Imgproc.COLOR_BGR2GRAY);

        Bitmap backgroundBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Utils.matToBitmap(background, backgroundBitmap, true);
        mMerge.release();

        Bitmap bwBitmap = blackAndWhite(src);

        Mat mMat1 = new Mat();
        Mat mMat2 = new Mat();
        Mat mMat3 = new Mat();
        Utils.bitmapToMat(bitmapEnhance, mMat1, false);
        Utils.bitmapToMat(backgroundBitmap, mMat2, false);
        Utils.bitmapToMat(bwBitmap, mMat3, false);

        Mat finalBlend = new Mat();
        // Min keeps a pixel dark wherever either the threshold image or the background mask is
        // dark; add then saturates at 255, e.g. enhanced 180 plus 255 gives 255 (white paper)
        // while enhanced 60 plus 0 stays 60.
        Core.min(mMat3, mMat2, mMat3);
        Core.add(mMat1, mMat3, finalBlend);

        Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Utils.matToBitmap(finalBlend, output, true);
        return output;
    }

    public static Bitmap scanEnhance(Context context, Bitmap src) {

        Mat mMat = new Mat();
        Bitmap entberitmap = src;
        // src is not modified; mMat feeds the Otsu masks and the autoLevels copy below supplies
        // colour later.
        Utils.bitmapToMat(entberitmap, mMat, false);

        Bitmap bitmapEnhane = autoLevels(entberitmap);

        Mat rgba = mMat;
        ArrayList<Mat> channels = new ArrayList();
        Core.split(rgba, channels);

        Mat r = new Mat();
        Mat g = new Mat();
        Mat b = new Mat();
        Mat mMerge = new Mat();

        double mean_r = Core.mean(r).val[0];
        double mean_g = Core.mean(g).val[0];
        double mean_b = Core.mean(b).val[0];

        double sbR = mean_r - 255;
        double sbG = mean_g - 255;
        double sbB = mean_b - 255;

        g.convertTo(g, -1, 1.0, sbG);
        b.convertTo(b, -1, 1.0, sbB);
        r.convertTo(r, -1, 1.0, sbR);

        // As in blendEnhance, THRESH_OTSU ignores the passed means and picks its own threshold per
        // channel, overwriting r, g and b.
        Imgproc.threshold(channels.get(0), r, mean_r, 255, Imgproc.THRESH_OTSU);
        Imgproc.threshold(channels.get(1), g, mean_g, 255, Imgproc.THRESH_OTSU);
        Imgproc.threshold(channels.get(2), b, mean_b, 255, Imgproc.THRESH_OTSU);

        Core.merge(new ArrayList<>(Arrays.asList(r, g, b)), mMerge);
        Mat sbBackground = new Mat();
        // Background mask: 255 only where all three channel masks are 255.
        Imgproc.cvtColor(mMerge, sbBackground, Imgproc.COLOR_BGR2GRAY);

        Bitmap imgWithoutText = Bitmap.createBitmap(entberitmap.getWidth(), entberitmap.getHeight(), entberitmap.getConfig());

        Utils.matToBitmap(sbBackground, imgWithoutText, true);

        r.release();
        g.release();
        b.release();
        sbBackground.release();
        channels.get(0).release();
        channels.get(1).release();
        channels.get(2).release();
        mMerge.release();
        rgba.release();

        System.gc();


        Mat bwMat = new Mat();
        Utils.bitmapToMat(src, bwMat, false);

        Imgproc.cvtColor(bwMat, bwMat, Imgproc.COLOR_BGR2GRAY);

        int blockSizeBw = 35;
        double cBw = 9;
        Mat grayBw = bwMat;
        Mat dstBw = new Mat();
        // First pass: mean threshold over 35x35 with C = 9, as in blackAndWhite.
        Imgproc.adaptiveThreshold(grayBw, dstBw, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, blockSizeBw, cBw);

        Mat bwRefineMat = grayBw;
        // Blurs grayBw in place, as bwRefineMat is the same Mat; this must follow the first
        // threshold, which has already read the unblurred pixels.
        Imgproc.GaussianBlur(grayBw, bwRefineMat, new Size(3.0, 3.0), 3.0);

        Mat gray = new Mat();
        Imgproc.adaptiveThreshold(bwRefineMat, gray, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 11, 2.0);

        // A pixel stays white only if both passes found it white, so text found by either pass
        // stays black.
        Core.min(dstBw, gray, gray);

        Bitmap bwBitmap = null;
        try {
            int before_width = bwMat.clone().width();


            int before_height = bwMat.clone().height();


            ExecutorService executor = ImageUtils.singleThreadExecutor;
            Bitmap grayBitmap = Bitmap.createBitmap(before_width, before_height, Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(gray, grayBitmap, true);
            gray.release();
            bwRefineMat.release();
            dstBw.release();
            System.gc();
            bwBitmap = grayBitmap;

        }catch (OutOfMemoryError e){
            bwBitmap = null;
            e.printStackTrace();
        }




        Mat mMat1 = new Mat();
        Mat mMat2 = new Mat();
        Mat mMat3 = new Mat();

        Utils.bitmapToMat(bitmapEnhane, mMat1, false);
        Utils.bitmapToMat(imgWithoutText, mMat2, false);
        Utils.bitmapToMat(bwBitmap, mMat3, false);

        Mat finalBlend = new Mat();

        // Saturating add: 255 where the background mask or the text mask is white, 0 only where
        // both are 0.
        Core.add(mMat2, mMat3, finalBlend);

        // Min with the autoLevels image restores colour on white areas: enhanced 170 with sum 255
        // gives 170, while a pixel with sum 0 stays black.
        Core.min(mMat1, finalBlend, finalBlend);

        Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Utils.matToBitmap(finalBlend, output, true);

        // 3x3 sharpening kernel
        float[] sharpFilter = new float[]{
                0.0f,-1.0f,0.0f,
                -1.0f,5,-1.0f,
                0.0f,-1.0f,0.0f
        };
        // The kernel weights sum to 1, so flat areas keep their value (100 everywhere gives
        // 5*100-4*100 = 100), while a 100 pixel among neighbours of 80 gives 500-320 = 180,
        // raising edge contrast.
        Bitmap sharpBitmap = applyConvolution(output,context,sharpFilter);

        // applyConvolution returns output itself on Error, so output is recycled only when a new
        // sharpened bitmap came back.
        if (sharpBitmap != output)
            output.recycle();
        ImageUtils.recycleBitmap(bitmapEnhane, false);
        ImageUtils.recycleBitmap(imgWithoutText, false);
        ImageUtils.recycleBitmap(bwBitmap, false);

        mMat1.release();
        mMat2.release();
        mMat3.release();


        return sharpBitmap;
    }

    public static Bitmap autoLevels(Bitmap bitmap) {
        Mat mMat = new Mat();
        Bitmap entberitmap = bitmap;
        Utils.bitmapToMat(entberitmap, mMat, false);

        Mat rgba = mMat;
        ArrayList<Mat> channels = new ArrayList();
        Core.split(rgba, channels);

        // bitmapToMat yields RGBA order, so channels 0 to 2 are red, green and blue.
        Mat r = channels.get(0);
        Mat g = channels.get(1);
        Mat b = channels.get(2);
        Mat mMerge = new Mat();

        double mean_r = Core.mean(r).val[0];
        double mean_g = Core.mean(g).val[0];
        double mean_b = Core.mean(b).val[0];

        // Each channel is scaled by 255/mean and shifted by mean-255, saturated to 0..255; for
        // mean 200 (gain 1.275, offset -55), 200 stays 200, 120 becomes 98 and 240 becomes 251, so
        // values keep the mean while the spread widens.
        double sbR = 255 / mean_r;
        double sbG = 255 / mean_g;
        double sbB = 255 / mean_b;
        double sbG2 = mean_g - 255;
        double sbB2 = mean_b - 255;
        double sbR2 = mean_r - 255;

        g.convertTo(g, -1, sbG, sbG2);
        b.convertTo(b, -1, sbB, sbB2);
        r.convertTo(r, -1, sbR, sbR2);

        // Rebuilt from r, g and b only, so the merged result has three channels and the alpha
        // channel is dropped.
        channels = new ArrayList<>(Arrays.asList(r, g, b));

        Core.merge(channels, mMerge);

        // Same size and config as the input; each call allocates a new bitmap.
        Bitmap imgWithoutText = Bitmap.createBitmap(entberitmap.getWidth(), entberitmap.getHeight(), entberitmap.getConfig());

        Utils.matToBitmap(mMerge, imgWithoutText, true);
        channels.get(0).release();
        channels.get(1).release();
        channels.get(2).release();
        r.release();
        g.release();
        b.release();
        mMerge.release();
        rgba.release();

        System.gc();

        return imgWithoutText;
    }

    public static Bitmap applyConvolution(Bitmap image, Context context, float[] handle) {
        RenderScript script = null;
        try {
            // Output is ARGB_8888 to match the U8_4 element, four 8-bit channels, that the
            // intrinsic works on.
            Bitmap output = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
                    Bitmap.Config.ARGB_8888);
            script = RenderScript.create(context);
            Allocation allocationsbOriginImg = Allocation.createFromBitmap(script, image);
            Allocation allocationOutput = Allocation.createFromBitmap(script, output);
            ScriptIntrinsicConvolve3x3 intrinsicConvolve3x3 = ScriptIntrinsicConvolve3x3
                    .create(script, Element.U8_4(script));
            intrinsicConvolve3x3.setInput(allocationsbOriginImg);
            // handle supplies the nine kernel weights in row-major order.
            intrinsicConvolve3x3.setCoefficients(handle);
            intrinsicConvolve3x3.forEach(allocationOutput);
            allocationOutput.copyTo(output);
            allocationsbOriginImg.destroy();
            allocationOutput.destroy();
            intrinsicConvolve3x3.destroy();
            return output;
        }catch (Error e){
            return  image;
        } finally {
            if (script != null) {
                script.destroy();
            }
        }
    }

    public static Bitmap grayscale(Bitmap original) {
            int height = original.getHeight();
        try {
            int width = original.getWidth();
            ExecutorService executor = ImageUtils.singleThreadExecutor;
            Bitmap sepiaBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(sepiaBitmap);
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 maps each pixel to its luminance gray and keeps alpha.
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);
            c.drawBitmap(original, 0, 0, paint);
            return sepiaBitmap;
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            return original;
        }
    }
    public static Bitmap lighten(Bitmap original) {
        int height = original.getHeight();
        try {
            int width = original.getWidth();
            ExecutorService executor = ImageUtils.singleThreadExecutor;
            Bitmap sepiaBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(sepiaBitmap);
            Paint paint = new Paint();

            // Multiplying by white keeps each colour; 0x333333 then adds 51 to red, green and
            // blue, clamped at 255, so 200 becomes 251 and 220 becomes 255.
            paint.setColorFilter(new LightingColorFilter(Color.WHITE, 0x333333));
            c.drawBitmap(original, 0, 0, paint);
            return sepiaBitmap;
        }catch (OutOfMemoryError e){
            e.printStackTrace();
            // Returns the input bitmap, which the thumbnail code checks by identity before
            // recycling.
            return original;
        }

    }

}
