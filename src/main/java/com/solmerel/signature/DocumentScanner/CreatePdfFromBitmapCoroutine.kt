/*
 * Builds a PDF from a list of scanned pages, one A4 page per page image, then opens it in a
 * viewer. createPdf first deletes any older file with the same name under the app's external files
 * path and saves the new path on the activity. It opens a PdfWriter on the IO dispatcher. Each
 * page's filtered image is decoded, re-encoded as JPEG at quality 100, scaled to fit A4 and
 * centered, and the progress text is updated on the Main dispatcher. After the document is closed,
 * the dialog is dismissed and the activity starts the viewer with the file URI, then finishes.
 */
package com.solmerel.signature.DocumentScanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.solmerel.signature.R
import com.solmerel.signature.Utils.MyApplication
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import state.AppState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.document.db.Page
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.pdf.PdfWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class CreatePdfFromBitmapCoroutine(
    private val fileName: String,
    private val activity: BatchDocActivity,
    private val images: ArrayList<Page>,
    private val view: View,
    private val dialog: AlertDialog
) {

    suspend fun createPdf() {
        val document = Document()
        MyApplication.getInstance()
        val file: File = File(MyApplication.getExternalFilesPath() + "/")
        if (!file.exists()) {
            file.mkdirs()
        }
        val file2: File = File(file, "$fileName.pdf")
        if (file2.exists()) {
            file2.delete()
        }
        // The viewer intent below reads activity.path again to build its URI, so the path must be
        // set here first.
        activity.path = file2.getAbsolutePath()

        val ioDispatcher = Dispatchers.IO
        val defaultDispatcher = Dispatchers.Main

        // Create a PdfWriterBase in the IO dispatcher
        val pdfWriter = withContext(ioDispatcher) {
            PdfWriter.getInstance(document, FileOutputStream(file2))
        }

        pdfWriter.setPageEvent(ApplyFilterActivity.PdfReaderListener())
        // The writer must be attached and its page event set before open(), because metadata and
        // pages are only accepted after it.
        document.open()
        document.addCreationDate()
        document.addAuthor(activity.getResources().getString(R.string.app_name_2))
        document.addCreator(activity.getResources().getString(R.string.app_name_2))

        for (controlPointsFromBitmap in images) {

            val pageSize = PageSize.A4
            document.setPageSize(pageSize)
            document.newPage()
            val byteArrayOutputStream = ByteArrayOutputStream()
            val bitmap = BitmapFactory.decodeFile(controlPointsFromBitmap.filteredImageUri)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val builtZappy = Image.getInstance(byteArrayOutputStream.toByteArray())
            // Scaling keeps the aspect ratio: a 1000x2000 image on a 595x842 A4 page scales by
            // 0.421 to about 421x842, giving an x offset of 87 and a y offset of 0.
            builtZappy.scaleToFit(pageSize.getWidth(), pageSize.getHeight())
            // Center the scaled image on the page
            val width = (pageSize.getWidth() - builtZappy.scaledWidth) / 2.0f
            val height = (pageSize.getHeight() - builtZappy.scaledHeight) / 2.0f
            builtZappy.setAbsolutePosition(width, height)
            document.add(builtZappy)
            withContext(defaultDispatcher) {
                // indexOf returns the first match, so a Page listed twice reports the position of
                // its first occurrence.
                val pageNumber = images.indexOf(controlPointsFromBitmap) + 1
                val pageCount = images.size
                val counterText = "Processed $pageNumber of $pageCount"
                val textView =
                    view.findViewById<TextView>(R.id.process_text)!!
                textView.setText(counterText)

                textView.setVisibility(View.VISIBLE)

            }


        }
        // Closing flushes the file, and the viewer is started only after this.
        document.close()
        withContext(defaultDispatcher) {
            dialog.dismiss()
        }

        AppState.isNewPdf = true
        activity.intent = Intent(activity, PDFViewActivity::class.java)
        activity.intent
            .putExtra(
                "external_document_request_uri",
                Uri.fromFile(File(activity.path))
            )
        activity.startActivity(activity.intent)
        activity.finish()


    }


}
