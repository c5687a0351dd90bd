/*
 * Writes each bitmap as a JPEG in the app cache directory and returns FileProvider content URIs in
 * the same order as the bitmaps.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

class FileSharingHelper {

    suspend fun saveBitmapsAsTempFiles(context: Context, bitmaps: ArrayList<Bitmap>): List<Uri> {
        val uris = mutableListOf<Uri>()

        bitmaps.forEachIndexed { index, bitmap ->
            val file = File(context.cacheDir, "temp_image_$index.jpg")
            val stream = withContext(Dispatchers.IO) { FileOutputStream(file) }
            // Writes at JPEG quality 100 on the IO dispatcher, and use closes the stream
            // afterwards.
            withContext(Dispatchers.IO) { stream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } }

            // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with
            // this authority covers the cache directory.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                file
            )
            uris.add(uri)
        }

        return uris
    }
}
