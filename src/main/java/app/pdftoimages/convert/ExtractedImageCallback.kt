/*
 * Saves one image pulled from a PDF as a bitmap, records its Uri and posts progress. The counter
 * and list are supplied by the caller and shared by all callbacks for one document.
 */
package app.pdftoimages.convert

import android.graphics.BitmapFactory
import android.net.Uri
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import kotlin.jvm.internal.Ref
import pdf.annotation.PdfTextEditItem

class ExtractedImageCallback(
    private val activity: PdfToImagesActivity,
    private val counter: Ref.IntRef,
    private val images: ArrayList<Uri>,
    private val pageCount: Int
) {

    fun onImageExtracted(image: PDImageXObject) {
        try {
            // A null image makes `bitmap!!` throw before the counter is incremented, so the image
            // is skipped without using up a number.
            val bitmap = image.image
            // The pre-increment makes the first name "image1". Progress passes the running image
            // count against the page count.
            val bitmapUri = PdfToImagesActivity.saveBitmap(activity, bitmap!!, "image${++counter.element}")
            images.add(bitmapUri)
            activity.runOnUiThread(PageProgressRunnable(activity, counter.element, pageCount))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No-op; only images are collected.
     */
    fun onTextItem(item: PdfTextEditItem?) {
        // Only images are collected
    }
}
