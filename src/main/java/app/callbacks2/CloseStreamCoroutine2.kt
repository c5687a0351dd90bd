/*
 * Closes the stream; saveFilteredPhoto calls it last, inside its finally block.
 */
package app.callbacks2

import java.io.FileOutputStream

internal fun FileOutputStream.closeStreamCoroutine2() {
    close()
}
