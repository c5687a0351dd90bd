/*
 * Builds the watermark preview off the main thread. The holder's current source is turned into a
 * bitmap on the default dispatcher and overlaid with the supplied bitmap on the IO dispatcher, and
 * the result is shown on the main thread. The holder's element is read only when invoke runs, so a
 * source swapped in before then is the one used.
 */
package app.watermark2

import android.graphics.Bitmap
import app.bitmap.BitmapHelper
import app.bitmap.BitmapSource
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class CreateWatermarkLambda(
    private val activity: WatermarkActivity,
    private val bitmapHelper: BitmapHelper,
    private val rotatedBitmapHolder: Ref.ObjectRef<BitmapSource>,
    private val bitmap: Bitmap
) {
    suspend operator fun invoke() {

        val rotatedBitmap = GetBitmapLambda(
            bitmapHelper,
            rotatedBitmapHolder.element
        )().flowOn(Dispatchers.Default).first()
        // applyToAllPages decides which bitmap goes first in the overlay; when it is true, the
        // supplied bitmap leads.
        val watermarkBitmap = if (!activity.applyToAllPages) {
            withContext(Dispatchers.IO) {
                OverlayBitmapsCoroutine(rotatedBitmap, bitmap)
            }
        } else {
            withContext(Dispatchers.IO) {
                OverlayBitmapsCoroutine(bitmap, rotatedBitmap)
            }
        }
        // Both results are stored on the activity before the UI update, so previewBitmap is
        // already set when WatermarkClickListener2's full-screen view reads it.
        activity.watermarkBitmap = rotatedBitmap
        activity.previewBitmap = watermarkBitmap

        withContext(Dispatchers.Main) {
            CreateWatermarkUiLambda(activity, watermarkBitmap).invoke()
        }

    }
}
