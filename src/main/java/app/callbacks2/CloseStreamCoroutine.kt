/*
 * Closes the given file output stream when invoked with a coroutine scope that it ignores.
 */
package app.callbacks2

import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope

/**
 * Closes [stream].
 */
class CloseStreamCoroutine(
    private val stream: FileOutputStream
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        stream.close()
    }
}
