/*
 * Opens a new output stream on the file, replacing any existing contents.
 */
package app.callbacks2

import java.io.File
import java.io.FileOutputStream

internal fun File.openStreamCoroutine(): FileOutputStream {
    return FileOutputStream(this)
}
