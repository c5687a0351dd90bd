/*
 * Loads images from content URIs as bitmaps turned upright by their stored orientation. loadBitmap
 * decodes the whole stream, asks readExifRotation for an angle in degrees and redraws the decode
 * through a rotation matrix. readExifRotation opens its own stream and cursor, so each load reads
 * the URI twice. loadFlattenedBitmap adds a step for PNGs only: it paints the loaded bitmap onto a
 * white canvas, so transparent pixels come out white. Errors are printed and turn into a null
 * bitmap or a rotation of 0.
 */
package app.callbacks2

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import graphics.MatrixUtils
import java.io.InputStream

object BitmapLoader {

    /**
     * Only the exact MIME type "image/png" is flattened. A null type or any other type returns
     * loadBitmap's result unchanged, and a failed PNG load gives null.
     */
    fun loadFlattenedBitmap(context: Context, imageUri: Uri): Bitmap? {
        val mediaType = context.contentResolver.getType(imageUri)
        return if (mediaType != null && mediaType == "image/png") {
            val deferred = loadBitmap(context, imageUri)
            if (deferred != null) {
                // The white bitmap takes its size from the already rotated bitmap, so it matches
                // the final orientation. It is drawn at the origin, so it covers the whole area.
                val bitmap = Bitmap.createBitmap(deferred.width, deferred.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(deferred, 0f, 0f, null)
                bitmap
            } else {
                null
            }
        } else {
            loadBitmap(context, imageUri)
        }
    }

    /**
     * On API 24 (N) and later, the angle comes from the EXIF orientation tag read from the stream.
     * Earlier versions use the "orientation" column of the query's first row. The cursor is
     * queried on every version and is closed in finally along with the stream.
     */
    fun readExifRotation(context: Context, imageUri: Uri): Int {
        var rotation = 0
        var inputStream: InputStream? = null
        var cursor: Cursor? = null
        try {
            inputStream = context.contentResolver.openInputStream(imageUri)
            cursor = context.contentResolver.query(imageUri, arrayOf("orientation"), null, null, null)

            val orientation: Int? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ExifInterface(inputStream!!).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } else {
                cursor?.takeIf { it.moveToFirst() }?.getInt(0)
            }

            // Only the three ROTATE constants map to angles. Null, ORIENTATION_NORMAL and the flip
            // or transpose values all give 0.
            rotation = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            // Any failure, such as a null stream reaching the !! above, is printed and leaves
            // rotation at 0.
            e.printStackTrace()
        } finally {
            inputStream?.close()
            cursor?.close()
        }
        return rotation
    }

    /**
     * Decodes the full pixels, because inJustDecodeBounds is false, then fetches the angle and
     * builds a filtered copy through MatrixUtils.rotationMatrix. Returns null when the decode
     * yields nothing or anything throws; the stream is closed in either case.
     */
    fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = false }

            val decoded = BitmapFactory.decodeStream(inputStream, null, options)
            val rotation = readExifRotation(context, uri)
            var bitmap: Bitmap? = null
            if (decoded != null) {
                val width = decoded.width
                val height = decoded.height
                val rotationMatrix = MatrixUtils.rotationMatrix(rotation.toFloat())

                bitmap = Bitmap.createBitmap(decoded, 0, 0, width, height, rotationMatrix, true)
            }
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            inputStream?.close()
        }
    }
}
