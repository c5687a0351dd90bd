/*
 * Loads a full-size bitmap from a content Uri and turns it upright according to its orientation.
 * loadBitmap decodes the picture, then asks getExifRotation for an angle in degrees and redraws
 * the bitmap through a matrix built from that angle. getExifRotation reads the EXIF tag from its
 * own stream on API 24 and later, and otherwise converts MediaStore's orientation column to an
 * EXIF code. Both methods catch every exception, returning null or 0 instead of throwing.
 */
package app.imagestopdf

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity
import graphics.MatrixUtils
import java.io.InputStream

object BitmapLoader {
    fun loadBitmap(activity: ImageToPdfActivity, uri: Uri): Bitmap? {

        var inputStream: InputStream? = null

        return try {

            inputStream = activity.contentResolver.openInputStream(uri)

            val options = BitmapFactory.Options()
            // With inJustDecodeBounds false and no inSampleSize, the whole image is decoded at
            // full resolution, so large photos need a matching amount of memory.
            options.inJustDecodeBounds = false

            // decodeStream returns null when the data is not an image it can read; the let below
            // then yields null as the result.
            val bitmap = BitmapFactory.decodeStream(inputStream, null, options)

            // Called after decoding, and it opens a new stream, because the decode has already
            // read this one to its end.
            val rotation = getExifRotation(activity, uri)

            bitmap?.let {

                val width = it.width
                val height = it.height

                val matrix = MatrixUtils.rotationMatrix(rotation.toFloat())

                // The last argument (filter = true) smooths the pixels while the matrix is
                // applied; the new bitmap's size comes from the matrix, not from width and height
                // alone.
                Bitmap.createBitmap(
                    it,
                    0,
                    0,
                    width,
                    height,
                    matrix,
                    true
                )
            }

        } catch (e: Exception) {
            // Any failure, such as a Uri that cannot be opened, ends in a null result rather than
            // an exception for the caller.
            e.printStackTrace()
            null
        } finally {
            inputStream?.close()
        }
    }

    fun getExifRotation(activity: ImageToPdfActivity, uri: Uri): Int {

        var stream: InputStream? = null
        var cursor: Cursor? = null

        try {

            stream = activity.contentResolver.openInputStream(uri)

            cursor = activity.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns.ORIENTATION),
                null,
                null,
                null
            )

            val orientation: Int? = when {

                // Reading EXIF from an InputStream with the framework ExifInterface needs API 24,
                // so older devices fall back to the MediaStore column.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {

                    // openInputStream can return null; the !! then throws, and the catch below
                    // turns that into a rotation of 0.
                    val exif = ExifInterface(stream!!)

                    // A missing tag yields ORIENTATION_NORMAL (1), which the final mapping turns
                    // into 0 degrees.
                    exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                }

                cursor != null -> {
                    // The column holds degrees, so they are turned back into the matching EXIF code.
                    if (cursor.moveToFirst()) {
                        // Example: a column value of 90 becomes code 6, which the mapping below
                        // turns back into 90 degrees.
                        when (cursor.getInt(0)) {
                            180 -> 3
                            90 -> 6
                            270 -> 8
                            else -> null
                        }
                    } else null
                }

                else -> null
            }

            // Map the EXIF orientation code to a rotation in degrees
            return when (orientation) {
                // Only the plain rotation codes 3, 6 and 8 give an angle; normal and mirrored
                // codes (1, 2, 4, 5, 7) give 0.
                3 -> 180
                6 -> 90
                8 -> 270
                else -> 0
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            stream?.close()
            cursor?.close()
        }

        // Reached only when an exception was caught above.
        return 0
    }
}
