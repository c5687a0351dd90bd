/*
 * Saves a bitmap to a file as JPEG at quality 100. The stream opens and compresses on the IO
 * dispatcher, and the finally block closes it even if the coroutine is cancelled.
 */
package app.callbacks2

import android.graphics.Bitmap
import com.solmerel.signature.DocumentScanner.ApplyFilterActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

private suspend fun ApplyFilterActivity.saveFilteredPhoto(pending: Bitmap, file: File) {
    val stream = withContext(Dispatchers.IO) { file.openStreamCoroutine() }
    try {
        withContext(Dispatchers.IO) { pending.compressBitmapCoroutine2(stream) }
    } finally {
        withContext(NonCancellable + Dispatchers.IO) { stream.closeStreamCoroutine2() }
    }
}
