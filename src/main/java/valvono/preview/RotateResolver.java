/*
 * Runs a rotation for a ListenableWorker through CallbackToFutureAdapter. attachCompleter queues
 * the job on the worker's background executor and returns at once. The completer later gets
 * success, failure or the thrown exception. The file is decoded, turned with a Matrix and
 * overwritten at the same path as JPEG at quality 100.
 */
package valvono.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import java.io.FileOutputStream;

/**
 * Work of ImageRotateWorker: turns the image file at imagePath by degreesToRotate (clockwise) and
 * writes it back as JPEG in the same place; the work fails when the file can't be read or written.
 */
public final class RotateResolver implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    public final ListenableWorker worker;
    public final String imagePath;
    public final int degreesToRotate;

    public RotateResolver(ListenableWorker worker, String imagePath, int degreesToRotate) {
        this.worker = worker;
        this.imagePath = imagePath;
        this.degreesToRotate = degreesToRotate;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        worker.getBackgroundExecutor().execute(() -> {
            try {
                Bitmap source = BitmapFactory.decodeFile(imagePath);
                // decodeFile gives null for a missing or unreadable file, and the work then ends
                // as a failure result rather than an exception.
                if (source == null) {
                    completer.set(ListenableWorker.Result.failure());
                    return;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(degreesToRotate);
                // A 90 or 270 degree turn swaps the sides: a 400x300 picture comes out 300x400.
                Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                try (FileOutputStream out = new FileOutputStream(imagePath)) {
                    if (!rotated.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        completer.set(ListenableWorker.Result.failure());
                        return;
                    }
                }
                completer.set(ListenableWorker.Result.success());
            } catch (Exception e) {
                // An exception fails the future itself instead of producing Result.failure().
                completer.setException(e);
            }
        });
        // The returned string only labels the future for debugging.
        return "rotate " + imagePath;
    }
}
