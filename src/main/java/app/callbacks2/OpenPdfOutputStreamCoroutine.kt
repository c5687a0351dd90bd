/*
 * Opens an output stream on the file, replacing its content; a file that cannot be opened throws
 * FileNotFoundException.
 */
package app.callbacks2

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope

/**
 * Opens an output stream on [file].
 */
class OpenPdfOutputStreamCoroutine(private val file: File) : suspend (CoroutineScope) -> FileOutputStream {

    override suspend fun invoke(scope: CoroutineScope): FileOutputStream = FileOutputStream(file)
}
