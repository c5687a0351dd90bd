/*
 * Closes six file output streams one after another in constructor order; an exception from any
 * close stops the sequence and leaves the later streams open.
 */
package app.callbacks2

import java.io.FileOutputStream

class CloseStreamsAltCoroutine(
    private val firstStream: FileOutputStream,
    private val secondStream: FileOutputStream,
    private val thirdStream: FileOutputStream,
    private val fourthStream: FileOutputStream,
    private val fifthStream: FileOutputStream,
    private val sixthStream: FileOutputStream
) {
    fun run() {
        firstStream.close()
        secondStream.close()
        thirdStream.close()
        fourthStream.close()
        fifthStream.close()
        sixthStream.close()
    }
}
