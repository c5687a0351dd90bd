/*
 * Reads the current GL framebuffer, sized to the ImageFilterView, into an ARGB_8888 Bitmap by
 * copying pixels into a second array flipped top to bottom with red and blue swapped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.photo

import android.graphics.Bitmap
import ja.burhanrashid52.photoeditor.ImageFilterView
import java.nio.IntBuffer
import javax.microedition.khronos.opengles.GL10

internal fun ImageFilterView.glReadPixels(gl: GL10): Bitmap {
    val width = getWidth()
    val height = getHeight()
    val pixelBuffer = IntArray(width * height)
    val ibb = IntArray(width * height)
    val intBuffer = IntBuffer.wrap(pixelBuffer)
    intBuffer.position(0)
    gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer)

    // GL rows come bottom-up in RGBA order: flip vertically and swap red/blue for ARGB
    var offset1: Int
    var offset2: Int
    for (i in 0 until height) {
        offset1 = i * width
        // Row i lands in row height - 1 - i; with height 4, row 0 goes to row 3.
        offset2 = (height - i - 1) * width
        for (j in 0 until width) {
            val texturePixel = pixelBuffer[offset1 + j]
            val blue = texturePixel shr 16 and 0xFF
            val red = texturePixel shl 16 and 0x00FF0000
            // Keeps alpha and green through the 0xFF00FF00 mask and adds the swapped bytes:
            // 0xFF332211 becomes 0xFF112233.
            val pixel = texturePixel and -0xff0100 or red or blue
            ibb[offset2 + j] = pixel
        }
    }
    return Bitmap.createBitmap(ibb, width, height, Bitmap.Config.ARGB_8888)
}
