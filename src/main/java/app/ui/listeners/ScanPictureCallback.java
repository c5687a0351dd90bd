/*
 * Handles a captured camera picture according to the scan type in AppSettings. Each handled branch
 * follows the same path: write the raw bytes to a timestamped JPEG in the app's external Pictures
 * folder, decode them, pass the bitmap to fitBitmap with half its width and height, read the
 * rotation from the saved file, and rotate. The result then goes to a static AppSettings bitmap or
 * the gallery, and the activity's progress bar, layouts and crop view are updated. Write failures
 * are logged and the progress bar is hidden.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.solmerel.signature.Activities.DocumentCrop_Activity;
import com.solmerel.signature.Activities.ScanDocument_Activity;

import app.common.AppSettings;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ScanPictureCallback extends CameraListener {
    public final ScanDocument_Activity activity;

    public ScanPictureCallback(ScanDocument_Activity scanDocument_Activity) {
        this.activity = scanDocument_Activity;
    }

    @Override
    public final void onPictureTaken(PictureResult pictureResult) {
        byte[] data = pictureResult.getData();
        StringBuilder sb = new StringBuilder("onPictureTaken ");
        sb.append(data.length);
        Log.e("ScanDocument_Activity", sb.toString());
        ScanDocument_Activity scanDocument_Activity = this.activity;
        // This toast is shown before any branch runs, so it appears even when no branch matches.
        Toast.makeText(scanDocument_Activity, scanDocument_Activity.getString(2131952598), Toast.LENGTH_SHORT).show();
        // Document, or ID Card in Single mode, hands the image to the crop screen through the
        // shared previewBitmap, which that screen crops.
        if (AppSettings.defaultFolder.equals("Document") || (AppSettings.defaultFolder.equals("ID Card") && AppSettings.mode.equals("Single"))) {
            // Naming by the current millisecond gives each capture its own file, unless two
            // captures share the same millisecond.
            File file = new File(scanDocument_Activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            try {
                // The stream is closed before decoding so the whole file is on disk when the
                // rotation is read from it below.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    fileOutputStream.write(data);
                }
                // The data must decode as an image, since the width is read straight from the
                // decoded result.
                Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(data, 0, data.length);
                // Dimensions are halved with integer division; for example, a 4000 x 3000 capture
                // asks for 2000 x 1500, and an odd width of 3001 gives 1500.
                Bitmap bitmapFitBitmap = ScanDocument_Activity.fitBitmap(bitmapDecodeByteArray, bitmapDecodeByteArray.getWidth() / 2, bitmapDecodeByteArray.getHeight() / 2);
                // The rotation comes from the saved file rather than the decoded bitmap, which is
                // why the bytes are written first.
                int exifRotation = ScanDocument_Activity.getCameraPhotoOrientation(file.getPath());
                Matrix matrix = new Matrix();
                matrix.postRotate(exifRotation);
                // Filtering is on for the rotation, and a 90-degree turn swaps width and height,
                // so a landscape capture reaches the crop screen as portrait.
                AppSettings.previewBitmap = Bitmap.createBitmap(bitmapFitBitmap, 0, 0, bitmapFitBitmap.getWidth(), bitmapFitBitmap.getHeight(), matrix, true);
                scanDocument_Activity.progressBar.setVisibility(View.GONE);
                scanDocument_Activity.startActivity(new Intent(scanDocument_Activity, DocumentCrop_Activity.class));
                // Finishing removes the scanner, so going back from the crop screen does not
                // return to the camera.
                scanDocument_Activity.finish();
                return;
            } catch (IOException e1) {
                Log.w("ScanDocument_Activity", "Cannot write to " + file, e1);
                scanDocument_Activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(scanDocument_Activity, "Cannot save the picture", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Two-sided ID cards use isBusy to tell the sides apart: the first capture (isBusy false)
        // is the front, and any later one is the back.
        if (AppSettings.defaultFolder.equals("ID Card") && AppSettings.mode.equals("Double")) {
            if (!scanDocument_Activity.isBusy) {
                File file2 = new File(scanDocument_Activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                try {
                    try (FileOutputStream fileOutputStream2 = new FileOutputStream(file2)) {
                        fileOutputStream2.write(data);
                    }
                    Bitmap bitmapDecodeByteArray2 = BitmapFactory.decodeByteArray(data, 0, data.length);
                    Bitmap bitmapFitBitmap2 = ScanDocument_Activity.fitBitmap(bitmapDecodeByteArray2, bitmapDecodeByteArray2.getWidth() / 2, bitmapDecodeByteArray2.getHeight() / 2);
                    int exifRotation2 = ScanDocument_Activity.getCameraPhotoOrientation(file2.getPath());
                    Matrix matrix2 = new Matrix();
                    matrix2.postRotate(exifRotation2);
                    // The front goes to idCardBitmap for the crop view on this same screen rather
                    // than to a new activity.
                    AppSettings.idCardBitmap = Bitmap.createBitmap(bitmapFitBitmap2, 0, 0, bitmapFitBitmap2.getWidth(), bitmapFitBitmap2.getHeight(), matrix2, true);
                    scanDocument_Activity.captureLayout.setVisibility(View.GONE);
                    scanDocument_Activity.progressBar.setVisibility(View.GONE);
                    scanDocument_Activity.cropLayout.setVisibility(View.VISIBLE);
                    // Setting isBusy and the "Back Side" label makes the next capture take the
                    // second path below.
                    scanDocument_Activity.isBusy = true;
                    scanDocument_Activity.textView.setText("Back Side");
                    scanDocument_Activity.cropImageView.setImageToCrop(AppSettings.idCardBitmap);
                    return;
                } catch (IOException e2) {
                    Log.w("ScanDocument_Activity", "Cannot write to ".concat(file2.toString()), e2);
                    scanDocument_Activity.progressBar.setVisibility(View.GONE);
                    Toast.makeText(scanDocument_Activity, "Cannot save the picture", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Back side: the same save, decode and rotate steps, but isBusy and the label stay as
            // they are, so every further capture also lands here.
            File file3 = new File(scanDocument_Activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            try {
                try (FileOutputStream fileOutputStream3 = new FileOutputStream(file3)) {
                    fileOutputStream3.write(data);
                }
                Bitmap bitmapDecodeByteArray3 = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap bitmapFitBitmap3 = ScanDocument_Activity.fitBitmap(bitmapDecodeByteArray3, bitmapDecodeByteArray3.getWidth() / 2, bitmapDecodeByteArray3.getHeight() / 2);
                int exifRotation3 = ScanDocument_Activity.getCameraPhotoOrientation(file3.getPath());
                Matrix matrix3 = new Matrix();
                matrix3.postRotate(exifRotation3);
                // This overwrites whatever the front capture stored in idCardBitmap.
                AppSettings.idCardBitmap = Bitmap.createBitmap(bitmapFitBitmap3, 0, 0, bitmapFitBitmap3.getWidth(), bitmapFitBitmap3.getHeight(), matrix3, true);
                scanDocument_Activity.captureLayout.setVisibility(View.GONE);
                scanDocument_Activity.progressBar.setVisibility(View.GONE);
                scanDocument_Activity.cropLayout.setVisibility(View.VISIBLE);
                scanDocument_Activity.cropImageView.setImageToCrop(AppSettings.idCardBitmap);
                return;
            } catch (IOException e3) {
                Log.w("ScanDocument_Activity", "Cannot write to ".concat(file3.toString()), e3);
                scanDocument_Activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(scanDocument_Activity, "Cannot save the picture", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Folders other than those checked, and ID Card in any mode besides Single or Double,
        // reach no branch and leave the progress bar as it is.
        if (AppSettings.defaultFolder.equals("Book")) {
            // Book captures are saved and processed, but only the progress bar changes afterwards;
            // a write failure is logged with no toast.
            File file4 = new File(scanDocument_Activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            try {
                try (FileOutputStream fileOutputStream4 = new FileOutputStream(file4)) {
                    fileOutputStream4.write(data);
                }
                Bitmap bitmapDecodeByteArray4 = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap bitmapFitBitmap4 = ScanDocument_Activity.fitBitmap(bitmapDecodeByteArray4, bitmapDecodeByteArray4.getWidth() / 2, bitmapDecodeByteArray4.getHeight() / 2);
                int exifRotation4 = ScanDocument_Activity.getCameraPhotoOrientation(file4.getPath());
                Matrix matrix4 = new Matrix();
                matrix4.postRotate(exifRotation4);
                Bitmap.createBitmap(bitmapFitBitmap4, 0, 0, bitmapFitBitmap4.getWidth(), bitmapFitBitmap4.getHeight(), matrix4, true);
                scanDocument_Activity.progressBar.setVisibility(View.GONE);
            } catch (IOException e4) {
                Log.w("ScanDocument_Activity", "Cannot write to " + file4, e4);
                scanDocument_Activity.progressBar.setVisibility(View.GONE);
            }
        } else if (AppSettings.defaultFolder.equals("Photo")) {
            File file5 = new File(scanDocument_Activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
            try {
                try (FileOutputStream fileOutputStream5 = new FileOutputStream(file5)) {
                    fileOutputStream5.write(data);
                }
                Bitmap bitmapDecodeByteArray5 = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap bitmapFitBitmap5 = ScanDocument_Activity.fitBitmap(bitmapDecodeByteArray5, bitmapDecodeByteArray5.getWidth() / 2, bitmapDecodeByteArray5.getHeight() / 2);
                int exifRotation5 = ScanDocument_Activity.getCameraPhotoOrientation(file5.getPath());
                Matrix matrix5 = new Matrix();
                matrix5.postRotate(exifRotation5);
                Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap(bitmapFitBitmap5, 0, 0, bitmapFitBitmap5.getWidth(), bitmapFitBitmap5.getHeight(), matrix5, true);
                Context applicationContext = scanDocument_Activity.getApplicationContext();
                bitmapCreateBitmap2.compress(Bitmap.CompressFormat.JPEG, 100, new ByteArrayOutputStream());
                // The rotated bitmap is added to the device image collection titled "Title";
                // insertImage returns its URI as a string, or null when the insert fails.
                String strInsertImage = MediaStore.Images.Media.insertImage(applicationContext.getContentResolver(), bitmapCreateBitmap2, "Title", null);
                // On null, tempImageUri keeps any value from an earlier capture.
                if (strInsertImage != null) {
                    scanDocument_Activity.tempImageUri = Uri.parse(strInsertImage);
                }
                Uri.fromFile(scanDocument_Activity.createImageFile());
                scanDocument_Activity.progressBar.setVisibility(View.GONE);
            } catch (IOException e5) {
                // A failure writing the first file happens before the insert, so nothing reaches
                // the gallery.
                Log.w("ScanDocument_Activity", "Cannot write to " + file5, e5);
                scanDocument_Activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(scanDocument_Activity, "Cannot save the picture", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
