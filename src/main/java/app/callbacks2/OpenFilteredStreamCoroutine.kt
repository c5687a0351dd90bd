/*
 * Opens an output stream on the file held by the shared reference at call time, creating or
 * truncating it.
 */
package app.callbacks2

import kotlin.jvm.internal.Ref

import java.io.File
import java.io.FileOutputStream

class OpenFilteredStreamCoroutine(
    private val fileRef: Ref.ObjectRef<File>
) {
    fun run(): FileOutputStream {
        return FileOutputStream(fileRef.element)
    }
}
