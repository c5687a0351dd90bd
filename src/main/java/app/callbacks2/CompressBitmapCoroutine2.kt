/*
 * Encodes the bitmap into the stream as JPEG at maximum quality 100.
 */
package app.callbacks2

import android.graphics.Bitmap
import java.io.FileOutputStream

internal fun Bitmap.compressBitmapCoroutine2(out: FileOutputStream): Boolean {
    return compress(Bitmap.CompressFormat.JPEG, 100, out)
}
