/*
 * Closes the stream, after which it accepts no more writes, so call it last.
 */
package app.callbacks2

import java.io.FileOutputStream

suspend fun saveCroppedPhotoCloser(out: FileOutputStream) {
    out.close()
}
