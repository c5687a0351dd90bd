/*
 * Renders a bitmap from a BitmapSource with BitmapHelper.render and emits it once into the given
 * flow collector.
 */
package app.click

import android.graphics.Bitmap
import app.bitmap.BitmapHelper
import app.bitmap.BitmapSource
import kotlinx.coroutines.flow.FlowCollector

class GetBitmapContinuation(
    private val renderer: BitmapHelper,
    private val options: BitmapSource
) {
    suspend fun invokeSuspend(collector: FlowCollector<Bitmap>) {
        val bitmap = BitmapHelper.render(options)
        collector.emit(bitmap)
    }
}
