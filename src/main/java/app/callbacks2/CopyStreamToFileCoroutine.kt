/*
 * Copies an input stream into a file, creating missing parent directories first. Failures are
 * printed rather than thrown, so the caller gets no signal that the copy failed.
 */
package app.callbacks2

import com.solmerel.signature.DocumentScanner.DocumentScanActivity

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class CopyStreamToFileCoroutine(
    private val file: File,
    private val inputStream: InputStream,
    private val activity: DocumentScanActivity
) {
    fun run() {
        try {
            file.parentFile?.mkdirs()
            // use closes the output stream even when copyStream throws.
            FileOutputStream(file).use { out ->
                DocumentScanActivity.copyStream(inputStream, out)
            }
        } catch (e: Exception) {
            println("Error: ${e.localizedMessage}")
        } finally {
            // The input stream is closed on every path, success or failure, so callers must not
            // reuse it.
            try {
                inputStream.close()
            } catch (e: Exception) {
                println("Error closing InputStream: ${e.localizedMessage}")
            }
        }
    }
}
