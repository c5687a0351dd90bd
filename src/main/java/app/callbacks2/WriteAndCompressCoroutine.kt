/*
 * Writes raw bytes to one stream, then the bitmap as a quality-100 JPEG to a second and its
 * filtered version to a third.
 */
package app.callbacks2

import android.graphics.Bitmap

import com.solmerel.signature.DocumentScanner.DocumentScanActivity

import java.io.FileOutputStream

class WriteAndCompressCoroutine(
    private val stream: FileOutputStream,
    private val bytes: ByteArray,
    private val bitmap: Bitmap,
    private val secondStream: FileOutputStream,
    private val activity: DocumentScanActivity,
    private val thirdStream: FileOutputStream
) {
    fun run(): Boolean {
        stream.write(bytes)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, secondStream)
        // Only the filtered write's result is returned; an exception from the earlier writes
        // propagates before any compression happens.
        return activity.applyFilter(bitmap).compress(Bitmap.CompressFormat.JPEG, 100, thirdStream)
    }
}
