package watermark

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.click.BitmapLoader
import app.watermark.WatermarkType
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1

/**
 * The image picked for the PDF watermark (kind 0): it becomes the stamp and the preview is
 * redrawn. Nothing picked leaves everything as it was.
 */
class PickerResultHandler(private val kind: Int, private val activity: PdfWatermarkActivity1) :
    ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        if (result == null) return
        val bitmap = BitmapLoader.loadBitmap(activity, result) ?: return
        activity.stampBitmap = bitmap
        activity.watermarkType = WatermarkType.Stamp
        activity.updateWatermarkPreview()
    }
}
