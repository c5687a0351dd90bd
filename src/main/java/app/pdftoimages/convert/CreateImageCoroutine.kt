/*
 * Renders each page of the open PDF into a bitmap scaled by the chosen image quality, saves it,
 * posts per-page progress to the UI thread and finally hands the saved Uris to the activity. The
 * work runs in its own IO coroutine launched from inside `also`, so the function returns before
 * any page is rendered. Pages come from the document already loaded in `activity.pdfView`, while
 * `fileUri` only gates whether anything runs.
 */
package app.pdftoimages.convert

import android.graphics.Bitmap
import android.net.Uri
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import options.ImageQuality

/**
 * Does nothing when no file has been chosen.
 */
suspend fun createImageCoroutine(activity: PdfToImagesActivity) {
    if (activity.fileUri != null) {
        // `also` passes the activity's `imageQuality` in as `it`, and the `when` below reads it.
        // The launched coroutine is not joined, so callers cannot wait for it.
        val quality = activity.imageQuality.also {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val imageList = arrayListOf<Uri>()
                    val totalPages = activity.pdfView.pageCount
                    // Throws if the view has no loaded document; the catch below ends the whole
                    // conversion.
                    val pdfDocument = activity.pdfView.pdfFile!!.pdfDocument
                    val pdfiumCore = PdfiumCore(activity)
                    pdfDocument.let { pdfFile ->
                        for (pageIndex in 0 until totalPages) {
                            pdfiumCore.openPage(pdfFile, pageIndex)

                            val width = pdfiumCore.getPageWidthPoint(pdfFile, pageIndex)
                            val height = pdfiumCore.getPageHeightPoint(pdfFile, pageIndex)

                            // Scale factor
                            val scaleFactor: Float = when (it) {
                                ImageQuality.Low -> 0.5f
                                ImageQuality.High -> 2.0f
                                ImageQuality.Medium -> 1.0f
                            }

                            // The point size times the scale factor is truncated by `toInt`. For
                            // example, a 595×842 page at Low gives 297×421, and at High gives
                            // 1190×1684.
                            val scaledWidth = (width * scaleFactor).toInt()
                            val scaledHeight = (height * scaleFactor).toInt()

                            // ARGB_8888 takes 4 bytes per pixel, so a 1190×1684 High-quality page
                            // needs about 8 MB.
                            val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)

                            // Draws the page from origin 0,0 at exactly the bitmap's size, so the
                            // whole page fills the bitmap.
                            pdfiumCore.renderPageBitmap(
                                pdfFile,
                                bitmap,
                                pageIndex,
                                0,
                                0,
                                scaledWidth,
                                scaledHeight,
                                false
                            )
                            // Names use the zero-based page index (Images_0, Images_1, …), and
                            // Uris are added in page order.
                            imageList.add(PdfToImagesActivity.saveBitmap(activity, bitmap, "Images_$pageIndex"))

                            // Progress reports the zero-based index just finished out of
                            // `totalPages`.
                            withContext(Dispatchers.Main) {
                                activity.runOnUiThread(
                                    PageProgressRunnable(activity, pageIndex, totalPages)
                                )
                            }
                        }

                        // Reached only when every page succeeded.
                        withContext(Dispatchers.Main) {
                            PdfToImagesActivity.showLoadedImages(activity, imageList)
                        }
                    }

                } catch (e: Exception) {
                    // Pages saved before the failure stay saved, but `showLoadedImages` is not
                    // called.
                    e.printStackTrace()
                }
            }
        }
    }
}
