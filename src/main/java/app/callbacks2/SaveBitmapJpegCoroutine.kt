package app.callbacks2

import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Writes [bitmap] as a JPEG at full quality to the file held by [fileRef].
 */
class SaveBitmapJpegCoroutine(
    private val fileRef: Ref.ObjectRef<File>,
    private val bitmap: Bitmap,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val fos = FileOutputStream(fileRef.element)
        // Quality 100 is the highest JPEG quality; compress returns false when encoding or writing
        // fails.
        return fos.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
