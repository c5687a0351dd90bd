/*
 * Renders the watermark bitmap off the main thread, merges it with the page bitmap and shows the
 * result. GetBitmapContinuation runs inside a single-value flow on Dispatchers.IO, and both
 * bitmaps are stored on the activity before zoomImage is updated.
 */
package app.click

import android.graphics.Bitmap
import app.bitmap.BitmapHelper
import app.bitmap.BitmapSource
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CreateWatermarkContinuation(
    private val activity: PdfWatermarkActivity1,
    private val renderer: BitmapHelper,
    private val bitmapRef: Ref.ObjectRef<BitmapSource>,
    private val sourceBitmap: Bitmap
) {
    suspend fun invokeSuspend() {
        val watermarkBitmap = activity.run {
            // bitmapRef is read at call time, so the source last assigned to the reference is the
            // one rendered.
            bitmapRef.element.let { source ->
                flow<Bitmap> {
                    GetBitmapContinuation(renderer,source).invokeSuspend(this)
                }
            }.flowOn(Dispatchers.IO).first()
        }
        // The argument order of combineBitmaps flips with applyToAllPages: the page bitmap goes
        // first when it is true, and the watermark goes first when it is false.
        val combinedBitmap = if (activity.applyToAllPages) {
            activity.combineBitmaps(sourceBitmap, watermarkBitmap)
        } else {
            activity.combineBitmaps(watermarkBitmap, sourceBitmap)
        }
        activity.snapshotBitmap = watermarkBitmap
        activity.secondaryBitmap = combinedBitmap
        activity.binding.zoomImage.setImageBitmap(combinedBitmap)
    }
}
