/*
 * Opens an output stream on the given file, creating or truncating it.
 */
package app.callbacks2

import java.io.File
import java.io.FileOutputStream

class OpenFilteredStreamPage2Coroutine(
    private val file: File
) {
    fun run(): FileOutputStream {
        return FileOutputStream(file)
    }
}
