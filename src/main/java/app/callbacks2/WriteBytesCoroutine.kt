/*
 * Writes a byte array to a stream without flushing or closing it.
 */
package app.callbacks2

import java.io.FileOutputStream

class WriteBytesCoroutine(
    private val stream: FileOutputStream,
    private val bytes: ByteArray
) {
    fun run() {
        stream.write(bytes)
    }
}
