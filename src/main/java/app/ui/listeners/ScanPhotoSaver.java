/*
 * Turns the camera's encoded picture into the bitmap that the crop step starts from.
 * onPictureTaken does all the work in one pass. It writes the bytes to disk first, because the
 * later EXIF read needs the saved file. It then decodes under a pixel cap, halves the result onto
 * a new canvas and rotates it. The three private helpers run only at the end, in the order
 * disableLoadingIcon, buildCropIntent, wrapUpCrop, and wrapUpCrop finishes the scanner; on a write
 * error only disableLoadingIcon runs.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.otaliastudios.cameraview.CameraListener;
import state.AppState;
import com.solmerel.signature.R;
import com.solmerel.signature.Activities.CropDocument_Activity;
import com.solmerel.signature.Activities.Scanner_Activity;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera callback for the scanner. It writes the JPEG to the app's pictures folder, shrinks and
 * rotates it, leaves the result in AppState.sharedBitmap and hands over to the crop screen.
 */
public final class ScanPhotoSaver extends CameraListener {
    /**
     * The scanner screen: it supplies the storage folder, owns the loading views and is finished
     * once the crop screen starts.
     */
    public final Scanner_Activity activity;

    public ScanPhotoSaver(Scanner_Activity scanner_Activity) {
        this.activity = scanner_Activity;
    }

    /**
     * Hides both the progressBar field and the view with id progress_bar. It runs on success and
     * on a write failure, so the spinner does not stay up after either outcome.
     */
    private void disableLoadingIcon(Scanner_Activity scanner_Activity) {
        scanner_Activity.progressBar.setVisibility(View.GONE);
        // The shutter shows R.id.progress_bar (Scanner_Activity's onClick).
        scanner_Activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    private Intent buildCropIntent(Scanner_Activity scanner_Activity, File file) {
        Intent intent = new Intent(scanner_Activity, CropDocument_Activity.class);
        // FLAG_ACTIVITY_FORWARD_RESULT hands the scanner's reply target to the crop screen, so
        // whatever started the scanner gets its result from the crop screen. setFlags replaces any
        // earlier flags rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        Uri uriFromFile = Uri.fromFile(file);
        Log.e("camera", "onPictureTaken, uri: " + uriFromFile);
        intent.setData(uriFromFile);
        return intent;
    }

    private void wrapUpCrop(Scanner_Activity scanner_Activity, Intent intent) {
        // The crop screen is started before finish(), so the scanner leaves the back stack and
        // pressing back from crop does not return to it.
        scanner_Activity.startActivity(intent);
        scanner_Activity.setResult(Activity.RESULT_OK);
        scanner_Activity.finish();
    }

    @Override // CameraListener
    public final void onPictureTaken(PictureResult pictureResult) {
        byte[] bArr = pictureResult.getData();
        File externalFilesDir = this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The name is the current time in milliseconds plus .jpg, so captures get distinct names
        // unless two happen in the same millisecond.
        File file = new File(externalFilesDir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(bArr);
            } finally {
                // Closed in finally so the stream is released even when write throws; that
                // IOException then reaches the outer handler.
                fileOutputStream.close();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode: it fills outWidth and outHeight without allocating pixels, so
            // the size check below costs little memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
            // Smallest scale factor that keeps the image at or below 12 megapixels
            int i = 1;
            // Worked example: 4000×3000 is exactly 12,000,000 pixels, which is not above the cap,
            // so i stays 1. For 6000×4000 (24,000,000), i=1 fails and i=2 gives 6,000,000, so the
            // loop ends with i=2.
            while (1.0d / Math.pow(i, 2.0d) * (options.outWidth * options.outHeight) > 12000000.0d) {
                i++;
            }
            Log.d("ImgCompress", "scale = " + i + ", orig-width: " + options.outWidth + ", orig-height: " + options.outHeight);
            Bitmap bitmapDecodeByteArray;
            if (i > 1) {
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                // Sampling uses i−1, not i. Because i−1 failed the loop test, the sampled bitmap
                // still exceeds 12 MP, so the next step only shrinks it. The decoder also rounds
                // inSampleSize down to a power of two (3 acts as 2), which keeps that true.
                options2.inSampleSize = i - 1;
                Bitmap bitmapDecodeByteArray2 = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options2);
                int height = bitmapDecodeByteArray2.getHeight();
                int width = bitmapDecodeByteArray2.getWidth();
                Log.d("ImgCompress", "1th scale operation dimenions - width: " + width + ", height: " + height);
                double d = ((double) width) / ((double) height);
                double dSqrt = Math.sqrt(12000000.0d / d);
                // Solves width·height = 12,000,000 at the sampled aspect ratio: height =
                // √(12,000,000 / aspect) and width = height·aspect. For 6000×4000 the aspect is
                // 1.5, so height = √8,000,000 ≈ 2828 and width ≈ 4242, about 11,997,000 pixels.
                bitmapDecodeByteArray = Bitmap.createScaledBitmap(bitmapDecodeByteArray2, (int) ((dSqrt / ((double) height)) * ((double) width)), (int) dSqrt, true);
                // The intermediate bitmap is released right away so the sampled and scaled copies
                // are not both held; System.gc only asks for a collection.
                bitmapDecodeByteArray2.recycle();
                System.gc();
            } else {
                // At or under the cap the picture is decoded at full size.
                bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
            }
            Log.d("ImgCompress", "bitmap size - width: " + bitmapDecodeByteArray.getWidth() + ", height: " + bitmapDecodeByteArray.getHeight());
            // Fit the bitmap, centered, into a canvas of half its size
            int width2 = bitmapDecodeByteArray.getWidth() / 2;
            int height2 = bitmapDecodeByteArray.getHeight() / 2;
            // A side of 1 pixel halves to 0, and createBitmap rejects zero sizes, so such a bitmap
            // skips this step and keeps its size.
            if (height2 > 0 && width2 > 0) {
                float f = width2;
                float fWidth = f / bitmapDecodeByteArray.getWidth();
                float f2 = height2;
                float fHeight = f2 / bitmapDecodeByteArray.getHeight();
                // The width ratio is tried first. If either floored side would exceed the canvas,
                // the height ratio is used instead, so the scaled image fits. For 4242×2828 the
                // canvas is 2121×1414, and the width ratio of 0.5 already fits.
                int iFloor = (int) Math.floor(bitmapDecodeByteArray.getWidth() * fWidth);
                int iFloor2 = (int) Math.floor(bitmapDecodeByteArray.getHeight() * fWidth);
                if (iFloor > width2 || iFloor2 > height2) {
                    iFloor = (int) Math.floor(bitmapDecodeByteArray.getWidth() * fHeight);
                    iFloor2 = (int) Math.floor(bitmapDecodeByteArray.getHeight() * fHeight);
                }
                Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmapDecodeByteArray, iFloor, iFloor2, true);
                Bitmap bitmapCreateBitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapCreateBitmap);
                float f3 = iFloor;
                float f4 = iFloor2;
                float f5 = f3 / f4;
                float f6 = f / f2;
                // An image whose width-to-height ratio is at least the canvas's is drawn at x=0
                // and centred vertically; a narrower one is drawn at y=0 and centred horizontally.
                canvas.drawBitmap(bitmapCreateScaledBitmap, f5 >= f6 ? 0.0f : (width2 - iFloor) / 2.0f, f5 >= f6 ? (height2 - iFloor2) / 2.0f : 0.0f, null);
                bitmapDecodeByteArray = bitmapCreateBitmap;
            }
            String path = file.getPath();
            // Rotation in degrees; it stays 0 unless the EXIF tag says otherwise.
            int i3 = 0;
            try {
                // The decoded bitmap carries no orientation, so it is read from the saved file.
                // Orientations other than the three rotations, or a read failure, mean no rotation.
                int attributeInt = new ExifInterface(new File(path).getAbsolutePath()).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
                if (attributeInt != ExifInterface.ORIENTATION_ROTATE_180) {
                    if (attributeInt != ExifInterface.ORIENTATION_ROTATE_90) {
                        if (attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {
                            i3 = 270;
                        }
                    } else {
                        i3 = 90;
                    }
                } else {
                    i3 = 180;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(i3);
            // For 90 or 270 the output swaps width and height; the last argument turns on
            // filtering while rotating.
            AppState.sharedBitmap = Bitmap.createBitmap(bitmapDecodeByteArray, 0, 0, bitmapDecodeByteArray.getWidth(), bitmapDecodeByteArray.getHeight(), matrix, true);
            disableLoadingIcon(this.activity);
            Scanner_Activity scanner_Activity = this.activity;
            // sharedBitmap is assigned before the crop screen is started, and the intent carries
            // the saved file's Uri.
            wrapUpCrop(scanner_Activity, buildCropIntent(scanner_Activity, file));
        } catch (IOException e2) {
            // On a write failure the progress bar is hidden, the user is told and the scanner stays open.
            Log.w("Scanner_Activity", "Cannot write to " + file, e2);
            disableLoadingIcon(this.activity);
            Toast.makeText(this.activity, "Cannot save the photo", Toast.LENGTH_LONG).show();
        }
    }
}
