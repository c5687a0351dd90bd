/*
 * Encodes the bitmap as JPEG at quality 100 into the stream, returning whether encoding succeeded,
 * and leaves the stream open.
 */
package app.callbacks2

import android.graphics.Bitmap
import java.io.FileOutputStream

suspend fun saveCroppedPhotoCompressor(bitmap: Bitmap, out: FileOutputStream): Boolean {
    return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
}
