/*
 * Opens a fresh output stream over the file, overwriting it; failure throws rather than returning
 * null.
 */
package app.callbacks2

import java.io.File
import java.io.FileOutputStream

suspend fun fileOutputStreamCreator(cropFile: File): FileOutputStream? {
    return FileOutputStream(cropFile)
}
