/*
 * Pulls the embedded images out of the chosen PDF instead of rendering pages. The file is opened
 * through the ContentResolver and loaded with PDFBox, with the password when one is set. Every
 * image XObject in each page's resources goes to an `ExtractedImageCallback`, which saves it and
 * appends its Uri to the shared list. Unlike the page renderer, this runs in the caller's
 * coroutine, and it always ends by showing the list on the main thread, even an empty one after a
 * failure.
 */
package app.pdftoimages.convert

import android.net.Uri
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createImageLoadCoroutine(activity: PdfToImagesActivity) {
    val fileUri = activity.fileUri
    if (fileUri != null) {
        val imageList = ArrayList<Uri>()

        (try { activity.contentResolver.openInputStream(fileUri) } catch (e: Exception) { e.printStackTrace(); FirebaseCrashlytics.getInstance().recordException(e); null })?.let { stream ->
            try {
                // `use` closes the input stream even when loading or extraction throws.
                stream.use { inputStream ->
                    val reader = if (!activity.password.isNullOrEmpty()) {
                        // pdfbox encodes the password as the document's security handler needs.
                        PDDocument.load(inputStream, activity.password!!)
                    } else {
                        // Load failures such as a wrong password reach the outer catch and are
                        // reported.
                        PDDocument.load(inputStream)
                    }

                    val numberOfPages = reader.numberOfPages
                    // One counter is shared by every page's callback, so saved names run image1,
                    // image2, … across the whole document.
                    val counter = Ref.IntRef()

                    // Iterate through PDF pages and extract images
                    try {
                    // PDFBox pages are zero-based, hence `i - 1`. A document with no pages skips
                    // the loop.
                    for (i in 1..numberOfPages) {
                        val pageImagesListener =
                            ExtractedImageCallback(activity, counter, imageList, numberOfPages)

                        val xObjects1 =
                            reader.getPage(i - 1).resources
                        // Only XObjects listed directly in the page's resources are checked, and
                        // only `PDImageXObject` ones are passed on.
                        for (name in xObjects1.xObjectNames) {
                            val image = xObjects1.getXObject(name)
                            if (image is PDImageXObject) pageImagesListener.onImageExtracted(image)
                        }
                    }
                    } finally {
                    // Close the reader to release resources
                    reader.close()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Show images in UI
        withContext(Dispatchers.Main) {
            // Runs whether extraction succeeded, failed or the stream could not be opened.
            PdfToImagesActivity.showLoadedImages(activity, imageList)
        }
    }
}
