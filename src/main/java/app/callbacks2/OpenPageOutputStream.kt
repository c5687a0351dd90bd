package app.callbacks2

import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Opens an output stream on the file currently held by [fileRef].
 */
class OpenPageOutputStream(
    private val fileRef: Ref.ObjectRef<File>,
) : suspend (CoroutineScope) -> FileOutputStream {

    /**
     * Reads fileRef.element only when invoked, so a file placed in the ref after construction is
     * the one opened.
     */
    override suspend fun invoke(scope: CoroutineScope): FileOutputStream = FileOutputStream(fileRef.element)
}
