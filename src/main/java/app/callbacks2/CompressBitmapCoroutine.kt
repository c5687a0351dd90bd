/*
 * Writes the shared AppState bitmap as a quality-100 JPEG to the first stream, then a filtered
 * copy to the second.
 */
package app.callbacks2

import android.graphics.Bitmap

import state.AppState
import com.solmerel.signature.DocumentScanner.DocumentScanActivity

import java.io.FileOutputStream

class CompressBitmapCoroutine(
    private val stream: FileOutputStream,
    private val activity: DocumentScanActivity,
    private val secondStream: FileOutputStream
) {
    fun run(): Boolean {
        AppState.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        // Only the second compress result is returned; neither stream is flushed or closed here.
        return activity.applyFilter(AppState.bitmap).compress(Bitmap.CompressFormat.JPEG, 100, secondStream)
    }
}
