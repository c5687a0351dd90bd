/*
 * Wraps the creation of one bitmap from a source in a cold flow that emits it when collected.
 */
package app.stamp

import android.graphics.Bitmap
import app.bitmap.BitmapHelper
import app.bitmap.BitmapSource
import kotlinx.coroutines.flow.flow

internal suspend fun _BitmapCoroutine(
    helper: BitmapHelper,
    bitmapSource: BitmapSource
) = flow<Bitmap> {
    emit(helper.createBitmap(bitmapSource))
}
