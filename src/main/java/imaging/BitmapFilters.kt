package imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

/** Brightness of the crop screen's picture. */
object BitmapFilters {
    /**
     * A copy of the bitmap with every colour channel multiplied by factor (1 leaves it unchanged,
     * 1.5 is brighter, 0.5 darker); alpha is kept. Null for a missing or empty bitmap.
     */
    @JvmStatic
    fun scaleBitmap(source: Bitmap?, factor: Float): Bitmap? {
        if (source == null || source.width <= 0 || source.height <= 0) return null
        val matrix = ColorMatrix()
        matrix.setScale(factor, factor, factor, 1f)
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(matrix)
        Canvas(result).drawBitmap(source, 0f, 0f, paint)
        return result
    }
}
