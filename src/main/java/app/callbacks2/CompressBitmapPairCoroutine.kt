/*
 * Writes the given bitmap as a quality-100 JPEG to one stream and the activity's filtered version
 * of it to another.
 */
package app.callbacks2

import android.graphics.Bitmap

import com.solmerel.signature.DocumentScanner.DocumentScanActivity

import java.io.FileOutputStream

class CompressBitmapPairCoroutine(
    private val bitmap: Bitmap,
    private val stream: FileOutputStream,
    private val activity: DocumentScanActivity,
    private val secondStream: FileOutputStream
) {
    fun run(): Boolean {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        // The return value reflects only the filtered write; the caller keeps ownership of both
        // streams.
        return activity.applyFilter(bitmap).compress(Bitmap.CompressFormat.JPEG, 100, secondStream)
    }
}
