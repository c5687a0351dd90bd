/*
 * Draws bmp1, then bmp2, at the top-left of a new ARGB_8888 bitmap sized to the larger width and
 * height, so bmp2 covers bmp1 where they overlap.
 */
package app.watermark2

import android.graphics.Bitmap
import android.graphics.Canvas

fun OverlayBitmapsCoroutine(bmp1: Bitmap, bmp2: Bitmap): Bitmap {
    val bmOverlay = Bitmap.createBitmap(
        Math.max(bmp1.width, bmp2.width),
        Math.max(bmp1.height, bmp2.height),
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bmOverlay)
    canvas.drawBitmap(bmp1, 0f, 0f, null)
    canvas.drawBitmap(bmp2, 0f, 0f, null)
    return bmOverlay
}
