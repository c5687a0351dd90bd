/*
 * Imports page images into a document folder and manages their thumbnails. Incoming streams or
 * files are decoded, shrunk to at most 1600 px on the longer side, turned upright from their EXIF
 * orientation, written as quality-100 JPEGs named from an index and a timestamp, and passed with
 * the final bitmap to ImageFilters.saveThumbnails. resolveStoragePath picks the target folder from
 * the activity's launch intent or the cache directory. decodeScaledBitmap does power-of-two
 * subsampled decoding for cache copies and crop reloads. The remaining helpers delete images with
 * their thumbnail folders, load circular Glide previews, show dialogs and toasts, and sort file
 * arrays.
 */
package app.pdf2;

import app.pool.ReaderHelpers;

import app.callbacks2.SortComparator;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.MultiTransformation;

import app.enhance.ImageFilters;
import app.enhance.CropData;

import app.HostActivity;

import app.listeners2.Logger2;



import view.pager.ResultHelpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.tom_roush.pdfbox.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageUtils {

    /**
     * Created once at class load; tasks submitted here run one at a time in submission order.
     */
    public static final ExecutorService singleThreadExecutor;

    /**
     * Runs up to five submitted tasks at the same time; extra tasks wait in the pool's queue.
     */
    public static final ExecutorService fixedThreadPool;

    static {
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        fixedThreadPool = Executors.newFixedThreadPool(5);
    }

    /**
     * Creates the folder and then its thumbnail subfolder. mkdir makes only one level, so the
     * parent of the resolved path must already exist; results of mkdir are ignored.
     */
    public static void prepareThumbnailDirs(final HostActivity hostActivity, final String folderName) {
        final String resolveStoragePath = resolveStoragePath(hostActivity, folderName);
        final File file = new File(resolveStoragePath);
        if (!file.exists()) {
            file.mkdir();
        }
        final File thumbnailDir = new File(ReaderHelpers.appendTwo(new StringBuilder(resolveStoragePath), File.separator, "thumbnail"));
        if (thumbnailDir.exists()) {
            return;
        }
        thumbnailDir.mkdir();
    }

    /**
     * Reads the whole stream into memory because the same bytes are needed twice, once for
     * decoding and once for EXIF. The stream is closed in every case, and an empty array stands in
     * for the data if reading fails.
     */
    public static File saveStreamAsJpeg(final InputStream inputStream, final String folderName, final Integer index, final Activity activity) {
        final String resolveStoragePath = resolveStoragePath(activity, folderName);
        // Gives names like 3_GALLERY_yyyyMMdd_HHmmss.jpg. Two saves with the same index in the
        // same second get the same name, so the later file replaces the earlier one.
        final String string = index + "_" + buildTimestampName(true);
        final File file = new File(resolveStoragePath, string);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        final Rect rect = new Rect();
        byte[] bytes;
        try {
            bytes = IOUtils.toByteArray(inputStream);
        }
        catch (IOException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            bytes = new byte[0];
        }
        finally {
            IOUtils.closeQuietly(inputStream);
        }
        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes), rect, options);
        final float srcWidth = options.outWidth;
        final float srcHeight = options.outHeight;
        // Scale down so that the longer side is at most 1600 px
        final float max = Math.max(Math.max(srcWidth, srcHeight) / 1600.0f, 1.0f);
        // Example: a 4000x3000 source gives max 2.5 and becomes 1600x1200, while 1200x800 gives
        // 0.75, which is clamped to 1.0, so no scaling happens.
        if (max > 1.0f) {
            final int scaledWidth = (int)(srcWidth / max);
            final int scaledHeight = (int)(srcHeight / max);
            final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            recycleBitmap(bitmap, false);
            bitmap = scaled;
        }
        final ByteArrayOutputStream byteArrayOutputStream;
        try {
            // A fresh stream over the buffered bytes is used because the first one was consumed by
            // decoding. A missing tag defaults to normal. Only the three pure rotations are
            // matched; mirrored orientations leave degrees at 0.
            final int orientation = new ExifInterface(new ByteArrayInputStream(bytes)).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            // Map the EXIF orientation to a rotation in degrees
            int degrees = 0;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            }
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            }
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
            if (degrees != 0) {
                final int width = bitmap.getWidth();
                final int height = bitmap.getHeight();
                final Matrix matrix = new Matrix();
                // createBitmap with a rotation matrix sizes the result to the rotated bounds, so
                // 90 or 270 swaps the dimensions: 1600x1200 becomes 1200x1600.
                matrix.preRotate((float)degrees);
                final Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                recycleBitmap(bitmap, false);
                bitmap = rotated;
            }
            // The whole JPEG is encoded into memory first, so a file is opened only after encoding
            // has succeeded.
            byteArrayOutputStream = new ByteArrayOutputStream();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            }
            else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            }
        }
        catch (IOException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
            // An EXIF read failure stops the save and returns null before any file is created.
            return null;
        }
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
            // Thumbnails are made from the final scaled and rotated bitmap, so this call must come
            // before the bitmap is recycled. Callers get only the File back.
            ImageFilters.saveThumbnails(activity, bitmap, file);
            recycleBitmap(bitmap, false);
            return file;
        }
        catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
            // A failure while writing or while making thumbnails returns null, but a JPEG written
            // before the failure stays on disk.
            return null;
        }
    }

    /**
     * Works like saveStreamAsJpeg, but decodes straight from a path and reads EXIF from the file
     * itself. It uses the CAMERA_ name prefix and records failures without printing a stack trace.
     */
    public static File saveFileAsJpeg(final String sourcePath, final String folderName, final Integer index, final Activity activity) {
        final String resolveStoragePath = resolveStoragePath(activity, folderName);
        final String value = String.valueOf(index);
        final String string = buildTimestampName(false);
        final File file = new File(resolveStoragePath, value + "_" + string);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The source is decoded at full resolution, so for a moment both it and the scaled copy
        // are held in memory.
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        final float srcWidth = options.outWidth;
        final float srcHeight = options.outHeight;
        // Scale down so that the longer side is at most 1600 px
        final float max = Math.max(Math.max(srcWidth, srcHeight) / 1600.0f, 1.0f);
        if (max > 1.0f) {
            final int scaledWidth = (int)(srcWidth / max);
            final int scaledHeight = (int)(srcHeight / max);
            final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            recycleBitmap(bitmap, false);
            bitmap = scaled;
        }
        final ByteArrayOutputStream byteArrayOutputStream;
        try {
            final int attributeInt = new ExifInterface(sourcePath).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            // Map the EXIF orientation to a rotation in degrees
            int degrees;
            if (attributeInt == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            }
            else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            }
            else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
            else {
                degrees = 0;
            }
            if (degrees != 0) {
                final int width = bitmap.getWidth();
                final int height = bitmap.getHeight();
                final Matrix matrix = new Matrix();
                matrix.preRotate((float)degrees);
                final Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                recycleBitmap(bitmap, false);
                bitmap = rotated;
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        }
        catch (IOException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            return null;
        }
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
            ImageFilters.saveThumbnails(activity, bitmap, file);
            recycleBitmap(bitmap, false);
            return file;
        }
        catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            return null;
        }
    }

    /**
     * Uses two passes: the first reads only the bounds, and the second decodes with the largest
     * power-of-two sample size that still covers the target. Missing files and undecodable data
     * return null.
     */
    public static Bitmap decodeScaledBitmap(final File file, final float scale) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (FileInputStream boundsStream = new FileInputStream(file)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            final int targetWidth = (int)(options.outWidth * scale);
            final int targetHeight = (int)(options.outHeight * scale);
            int sampleSize = 1;
            try {
                // Double the sample size while the halved image still covers the target size
                while (sampleSize > 0) {
                    if (options.outWidth / sampleSize / 2 < targetWidth || options.outHeight / sampleSize / 2 < targetHeight) {
                        break;
                    }
                    sampleSize *= 2;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
            // Reached when the doubling overflows, which happens when the halved sizes never fall
            // below the targets. Examples are a scale of 0, or an undecodable file, whose outWidth
            // is -1.
            if (sampleSize < 1) {
                return null;
            }
            final BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = sampleSize;
            try (FileInputStream decodeStream = new FileInputStream(file)) {
                // The file is opened again because the bounds pass consumed the first stream;
                // decodeStream itself may still return null.
                return BitmapFactory.decodeStream(decodeStream, null, options2);
            }
        }
        catch (IOException ex2) {
            return null;
        }
    }

    /**
     * The thumbnail folder sits beside the image under "thumbnail" and is named after the image
     * without ".jpg". For example, dir/3_CAMERA_x.jpg maps to dir/thumbnail/3_CAMERA_x.
     */
    public static void deleteWithThumbnails(final File file) {
        final File thumbnailDir = new File(file.getParent() + File.separator + "thumbnail" + File.separator + file.getName().replace(".jpg", ""));
        if (thumbnailDir.exists() && thumbnailDir.isDirectory()) {
            final File[] listFiles = thumbnailDir.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                // A directory can only be deleted once it is empty, so its files are removed
                // first; nested folders are not descended into.
                for (final File thumbnail : listFiles) {
                    try {
                        thumbnail.delete();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                try {
                    thumbnailDir.delete();
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
            else {
                try {
                    thumbnailDir.delete();
                }
                catch (Exception ex3) {
                    ex3.printStackTrace();
                }
            }
        }
        // The image is deleted last, even if the thumbnail folder could not be removed.
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns null for a null or empty path. Sources under 400 KB are copied into the cache folder
     * and given thumbnails; larger or missing sources come back as the original File, with no copy
     * and no thumbnail. The cache subfolder is not created here, so if it is missing, opening the
     * output throws an IOException to the caller.
     */
    public static File cacheSmallFile(final Context context, final String sourcePath, final String folderName) throws IOException {
        if (TextUtils.isEmpty(sourcePath)) {
            return null;
        }
        final File file = new File(ReaderHelpers.appendTwo(new StringBuilder().append(context.getCacheDir()), File.separator, folderName), "" + buildTimestampName(false));
        final File sourceFile = new File(sourcePath);
        File result;
        // Only files smaller than 400 KB are copied into the cache
        if (sourceFile.exists() && sourceFile.length() / 1024L < 400L) {
            if (sourceFile.exists()) {
                final FileChannel channel = new FileInputStream(sourceFile).getChannel();
                FileChannel channel2 = null;
                try {
                    channel2 = new FileOutputStream(file).getChannel();
                    if (channel2 != null && channel != null) {
                        // Copies every byte of the source channel, from position 0, into the new
                        // file.
                        channel2.transferFrom(channel, 0L, channel.size());
                    }
                }
                finally {
                    if (channel != null) {
                        channel.close();
                    }
                    if (channel2 != null) {
                        channel2.close();
                    }
                }
            }
            // Thumbnails come from a full-size decode of the copy; if decoding fails, null is
            // passed on.
            ImageFilters.saveThumbnails(context, decodeScaledBitmap(file, 1.0f), file);
            result = file;
        }
        else {
            result = sourceFile;
        }
        return result;
    }

    /**
     * Uses second resolution and an English locale so the digits are always ASCII. A new formatter
     * is built on each call, so concurrent callers share no SimpleDateFormat state.
     */
    public static String buildTimestampName(final boolean fromGallery) {
        if (fromGallery) {
            return "GALLERY_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg";
        }
        return "CAMERA_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg";
    }

    /**
     * Without intent data or a path, the result is cacheDir/folderName. A path that already ends
     * with folderName is returned as is; any other path gets folderName appended. The endsWith
     * test is plain string matching, so "/docs/MyScan" also counts as ending with "Scan".
     */
    public static String resolveStoragePath(final Activity activity, final String folderName) {
        final Uri data = activity.getIntent().getData();
        if (data == null) {
            return ReaderHelpers.appendTwo(new StringBuilder().append(activity.getCacheDir()), File.separator, folderName);
        }
        if (TextUtils.isEmpty(data.getPath())) {
            return ReaderHelpers.appendTwo(new StringBuilder().append(activity.getCacheDir()), File.separator, folderName);
        }
        if (data.getPath().endsWith(folderName)) {
            return data.getPath();
        }
        return ReaderHelpers.appendTwo(new StringBuilder().append(data.getPath()), File.separator, folderName);
    }

    public static Uri saveBitmapToCache(final Context context, final Bitmap source, final String folderName, final String fileName) {
        final Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        final Canvas canvas = new Canvas(bitmap);
        // White background under the source bitmap
        canvas.drawColor(-1);
        canvas.drawBitmap(source, 0.0f, 0.0f, null);
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        // The folder path ends with a separator so that the file name can be added directly; mkdir
        // creates only this last level.
        final String folderPath = Logger2.appendThree(new StringBuilder().append(context.getCacheDir()), File.separator, folderName, File.separator);
        final String filePath = ResultHelpers.concat(folderPath, fileName);
        final File file = new File(folderPath);
        if (!file.exists()) {
            file.mkdir();
        }
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            try {
                byteArrayOutputStream.writeTo(fileOutputStream);
                fileOutputStream.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            fileOutputStream.close();
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        // The Uri is built from a plain file path with no scheme, and it is returned even when
        // writing failed.
        return Uri.parse(filePath);
    }

    /**
     * Null and already-recycled bitmaps are skipped. A garbage collection is requested only when
     * runGc is set and recycling did not throw.
     */
    public static void recycleBitmap(final Bitmap bitmap, final boolean runGc) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        if (runGc) {
            System.gc();
        }
    }

    /**
     * Does nothing for a null file. Glide's disk cache is turned off for this request, so a file
     * rewritten at the same path is not served from an old disk-cached copy.
     */
    public static void loadThumbnail(final Context context, final File file, final ImageView imageView) {
        if (file == null) {
            return;
        }
        try {
            final BaseRequestOptions<RequestOptions> baseOptions = new RequestOptions();
            // MultiTransformation applies these in array order: the image first fills a square by
            // cropping, and then that square is clipped to a circle.
            final Transformation<Bitmap>[] transformations = new Transformation[]{ new CenterCrop(), new CircleCrop() };
            final RequestOptions transformOptions = baseOptions.transform(new MultiTransformation<>(transformations));
            Glide.with(context).load(file.getPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(transformOptions).into(imageView);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The new bitmap is decoded before the old one is recycled, so if decoding fails the holder
     * keeps its current, still usable bitmap. Any exception is swallowed.
     */
    public static void reloadBitmapIntoHolder(final CropData cropData) {
        if (cropData == null) {
            return;
        }
        try {
            final Bitmap decodeScaledBitmap = decodeScaledBitmap(cropData.file, 1.0f);
            if (decodeScaledBitmap == null) {
                return;
            }
            recycleBitmap(cropData.bitmap, true);
            cropData.bitmap = decodeScaledBitmap;
        }
        catch (Exception ex) {}
    }

    /**
     * Uses raw resource ids for the title and button text. Only the neutral button can finish the
     * activity, and only when finishOnClose is set; cancelling with back or an outside tap just
     * closes the dialog.
     */
    public static void showFinishDialog(final Activity activity, final int messageRes, final boolean finishOnClose) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final String title = activity.getString(2131952364);
        builder.setTitle(title);
        builder.setMessage(activity.getString(messageRes));
        builder.setCancelable(true);
        builder.setNeutralButton(activity.getString(2131952500), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialogInterface, final int which) {
                if (finishOnClose) {
                    activity.finish();
                }
            }
        });
        // The dialog is not shown on a finishing activity, because its window may already be going
        // away.
        if (activity.isFinishing()) {
            return;
        }
        builder.show();
    }

    /**
     * Ignores a null context and prints any failure, such as an unknown resource id, instead of
     * throwing it.
     */
    public static void showToast(final Context context, final int messageRes) {
        if (context == null) {
            return;
        }
        try {
            Toast.makeText(context, context.getString(messageRes), Toast.LENGTH_LONG).show();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sorts the array in place with SortComparator(1); a null array is left alone.
     */
    public static void sortFiles(final File[] files) {
        if (files != null) {
            Arrays.sort(files, new SortComparator(1));
        }
    }
}
