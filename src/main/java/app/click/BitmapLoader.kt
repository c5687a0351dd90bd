/*
 * Decodes an image from a content Uri at full size and turns it upright using its orientation tag.
 * readExifRotation finds the angle from the EXIF header on Android N and later, or from the
 * MediaStore orientation column before that. loadBitmap then redraws the decoded bitmap through a
 * rotation matrix for that angle. Failures are printed and give null or 0 rather than throwing.
 */
package app.click

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.provider.MediaStore
import graphics.MatrixUtils
import java.io.InputStream

object BitmapLoader {

    /**
     * Returns null when the stream can't be opened, the data doesn't decode, or any step throws.
     * The Uri is opened twice, once here and once inside readExifRotation.
     */
    @JvmStatic
    fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        var inputStream: InputStream? = null
        var outputBitmap: Bitmap? = null

        try {
            inputStream = context.contentResolver.openInputStream(uri)

            val bitmapOptions = BitmapFactory.Options().apply {
                inJustDecodeBounds = false
            }

            val savedBitmap = BitmapFactory.decodeStream(inputStream, null, bitmapOptions)

            val rotation = readExifRotation(context, uri)

            if (savedBitmap != null) {
                val width = savedBitmap.width
                val height = savedBitmap.height

                val rotationMatrix = MatrixUtils.rotationMatrix(rotation.toFloat())

                // With filtering on, createBitmap applies the matrix; for 90 or 270 degrees the
                // width and height swap, so 400x300 becomes 300x400.
                outputBitmap = Bitmap.createBitmap(
                    savedBitmap,
                    0,
                    0,
                    width,
                    height,
                    rotationMatrix,
                    true
                )
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }


        return outputBitmap
    }

    fun readExifRotation(context: Context, imageUri: Uri): Int {
        var rotation: Int? = null
        var inputStream: InputStream? = null
        var c: Cursor? = null

        try {
            inputStream = context.contentResolver.openInputStream(imageUri)
            c = context.contentResolver.query(imageUri, arrayOf(MediaStore.Images.ImageColumns.ORIENTATION), null,null,null)
            // ExifInterface(InputStream) needs API 24, hence the version check. On older versions
            // the stored degrees are mapped back to EXIF constants, so the single when below
            // handles both.
            val orientation = if (VERSION.SDK_INT >= VERSION_CODES.N) {
                ExifInterface(inputStream!!)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } else if (c != null && c.moveToFirst()) {
                when (c.getInt(0)) {
                    90 -> ExifInterface.ORIENTATION_ROTATE_90
                    180 -> ExifInterface.ORIENTATION_ROTATE_180
                    270 -> ExifInterface.ORIENTATION_ROTATE_270
                    else -> ExifInterface.ORIENTATION_NORMAL
                }
            } else {
                null
            }

            // Only the three plain rotations count: normal, mirrored and transposed tags leave
            // rotation null, which returns 0.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotation = 180
                }

                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    rotation = 90
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotation = 270
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
            c?.close()
        }

        return rotation ?: 0
    }
}
