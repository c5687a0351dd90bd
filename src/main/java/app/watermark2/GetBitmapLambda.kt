/*
 * Wraps the conversion of a bitmap source in a cold flow that emits one bitmap. The conversion is
 * done again on each collection, in the collector's context.
 */
package app.watermark2

import android.graphics.Bitmap
import app.bitmap.BitmapHelper
import app.bitmap.BitmapSource
import kotlinx.coroutines.flow.flow

class GetBitmapLambda(
    private val bitmapHelper: BitmapHelper,
    private val bitmapSource: BitmapSource
) {
    operator fun invoke() = flow<Bitmap> {
        val rotatedBitmap = BitmapHelper.toBitmap(bitmapSource)
        emit(rotatedBitmap)
    }
}
