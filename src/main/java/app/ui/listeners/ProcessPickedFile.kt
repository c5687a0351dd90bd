/*
 * Takes a file the user picked, chosen by its MIME type, and opens it in the matching screen. A
 * PDF is copied into the app's external files folder under a name no existing file there already
 * uses, then opened in PDFViewActivity. A Word, PowerPoint or Excel file is copied into the cache
 * folder under its display name and passed by path to DocumentReadActivity. A PNG or JPEG image
 * becomes a one-page PDF the size of the bitmap and opens in PDFViewActivity; any other type only
 * shows a toast.
 */
package app.ui.listeners

import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.solmerel.signature.Activities.Dashboard_Activity
import com.solmerel.signature.DocumentView.DocumentReadActivity
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.documentfile.provider.DocumentFile
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Image
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.PdfWriter
import state.AppState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.UUID

/**
 * Each instance handles the single uri it was built with, and process() must be called to do the
 * work.
 */
class ProcessPickedFile(private val activity: Dashboard_Activity, private val uri: Uri?) {
    /**
     * Keeps only the text after the last '/', so "a/b/c.pdf" gives "c.pdf", while "dir/", "." or
     * ".." give the fallback, which keeps the copied file inside the chosen folder.
     */
    private fun lastPathSegment(name: String, fallback: String): String {
        val last = name.substringAfterLast('/')
        return if (last.isEmpty() || last == "." || last == "..") fallback else last
    }

    fun process() {
        // The !! throws when uri is null and lets the rest of the method use uri as non-null.
        val activityRef = ActivityRef(activity, uri!!)
        activity.contentResolver
        val mime = MimeTypeMap.getSingleton()
        var type: String? = null
        var extension: String?

        if (uri.scheme.equals("content")) {
            type = activity.contentResolver.getType(uri)
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
            }
        }
        // Both branches end in a MIME type, and the extension used for routing is read back from
        // that type, so a file is routed by its type rather than by its name.
        extension = mime.getExtensionFromMimeType(type)
        // When no extension maps from the type, nothing is opened and no toast is shown.
        if (extension == null)
            return
        if (extension.endsWith("pdf")) {
            val displayInfo = DocumentFile.fromSingleUri(activity, uri)!!
            val file = activity.getExternalFilesDir("")
            var pdfFileName = "document.pdf"
            try { // getting name
                if (displayInfo.name != null) {
                    // A name that fails to read, or is null, leaves "document.pdf" in place.
                    pdfFileName = lastPathSegment(displayInfo.name!!, pdfFileName)
                }
            } catch (e: java.lang.Exception) {
                // keep the default name
            }
            // strip the .pdf extension from the display name
            val nameParts = pdfFileName.split(".pdf").dropLastWhile { it.isEmpty() }.toTypedArray()
            // Splitting "report.pdf" gives ["report"], so the saved name becomes "report.pdf"
            // again; a name that is only ".pdf" leaves no parts and falls back to "document".
            val baseName = if (nameParts.isEmpty()) "document" else nameParts[0]
            var filename = "$baseName.pdf"
            var out = File(file, filename)
            var g = 0
            // Finds a free name: if "report.pdf" exists it tries "report0.pdf", then
            // "report1.pdf", and so on, so an earlier copy is never overwritten.
            while (out.exists()) {
                filename = "$baseName$g.pdf"
                out = File(file, filename)
                g++
            }
            val path = file!!.absolutePath + "/" + filename
            val stream: InputStream?
            var localFileUri: Uri?
            val OutputFile: File
            try {
                stream = activity.contentResolver.openInputStream(uri)
                OutputFile = File(path)
                if (stream != null) {
                    val fs = FileOutputStream(OutputFile)
                    var len: Int
                    val buf = ByteArray(1024)
                    stream.use {
                        fs.use {
                            // read() returns -1 at end of stream, so the loop copies 1024-byte
                            // chunks until then, and use closes both streams even if a write
                            // throws.
                            while ((stream.read(buf).also { len = it }) > 0) {
                                fs.write(buf, 0, len)
                            }
                        }
                    }
                    localFileUri = Uri.fromFile(OutputFile)
                    val i = Intent(activity, PDFViewActivity::class.java)
                    // The shared flag is set just before launch, alongside the
                    // DisplayButtonsOnStart extra, so the viewer starts with its buttons hidden.
                    AppState.showButtons = false
                    i.putExtra("external_document_request_uri", localFileUri)
                    i.putExtra("DisplayButtonsOnStart", false)
                    activity.startActivity(i)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure to open, copy or launch is reported to Crashlytics and nothing
                // opens.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else if (extension.endsWith("doc") || extension.endsWith("docx") ||
            extension.endsWith("ppt") || extension.endsWith("pptx") ||
            extension.endsWith("xls") || extension.endsWith("xlsx")
        ) {

            var fileName: String = "unknown_file" // Default name

            // Check if the URI scheme is content
            if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true)) {
                // Query the content provider for the display name
                var cursor: android.database.Cursor? = null
                try {
                    cursor = activity.contentResolver.query(uri, null, null, null, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws when the provider has no DISPLAY_NAME
                        // column, and the catch below then keeps "unknown_file".
                        val displayNameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                        fileName = cursor.getString(displayNameIndex)
                    }
                } catch (e: Exception) {
                    Log.e("s3.z", "Error getting file name from URI: ", e)
                    fileName = "unknown_file" // Fallback to default name
                } finally {
                    cursor?.close() // Make sure to close the cursor
                }
            } else if (uri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true)) {
                // If the URI scheme is file, use the File class to get the name
                val file = File(uri.path!!)
                // Schemes other than content and file keep the default name.
                fileName = file.name
            }

            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            var wordFile: File? = null
            try {
                inputStream = activity.contentResolver.openInputStream(uri)
                if (inputStream == null) {
                    Log.e("File Error", "InputStream is null")
                } else {
                    // The cache copy is named after the original, so picking a file with the same
                    // name again overwrites the earlier copy.
                    val outputFile = File(activity.cacheDir, lastPathSegment(fileName, "unknown_file"))

                    outputStream = FileOutputStream(outputFile)
                    inputStream.copyTo(outputStream)
                    wordFile = outputFile
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                Log.e("Permission Error", "Permission denied to access file")
            } finally {
                // Close streams, ignoring failures
                try {
                    inputStream?.close()
                    outputStream?.close()
                } catch (e: IOException) {
                }
            }
            // This launches only when the copy succeeded.
            val intent = Intent(activity, DocumentReadActivity::class.java)
            // When the copy fails these extras are null, but the check below keeps the screen from
            // starting.
            intent.putExtra("path", wordFile?.absolutePath)
            intent.putExtra("file_name", wordFile?.name)
            if (wordFile != null) activity.startActivity(intent)
        } else {
            // Check for image to PDF conversion
            val imgExtension = arrayOf("png", "jpg", "jpeg")
            // This is the extension worked out above from the type.
            val fileExt = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(type)

            // The first matching image extension converts the image and then returns, so the toast
            // after the loop only shows when no extension matches.
            for (ext in imgExtension) {
                if (ext.equals(fileExt, ignoreCase = true)) {
                    try {
                        val imgFileName = UUID.randomUUID().toString()
                        val pdfFileName = UUID.randomUUID().toString() + ".jpg"
                        // The PDF goes under the random name plus ".pdf" in the app's private
                        // files folder; the variable names are swapped relative to the file types
                        // they hold.
                        val file = activity.getFileStreamPath("$imgFileName.pdf")
                        val filePath = file.absolutePath
                        var bitmap: Bitmap? = null
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
                        } catch (e: Exception) {
                            // Toasts are posted to the main looper so they show on the UI thread
                            // whatever thread calls process().
                            Handler(Looper.getMainLooper()).post {
                                e.printStackTrace()
                                Toast.makeText(activityRef.activity, "You can not add this file!", Toast.LENGTH_SHORT).show()
                            }
                        }
                        val imgFile = activity.getFileStreamPath(pdfFileName)
                        // When getBitmap threw, both this toast and the one in the catch above are
                        // posted before returning.
                        if (bitmap == null) {
                            Handler(Looper.getMainLooper()).post {
                                Toast.makeText(activityRef.activity, "There is error into converting!", Toast.LENGTH_SHORT).show()
                            }
                            return
                        }
                        // The bitmap is written to a file first because Image.getInstance below
                        // loads the picture from a file path.
                        val imgOut = FileOutputStream(imgFile)
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, imgOut)
                        } finally {
                            imgOut.close()
                        }

                        // The page takes the bitmap's pixel size as its size in points, so an
                        // 800×600 bitmap gives an 800×600 page.
                        val pageSize = Rectangle(bitmap.width.toFloat(), bitmap.height.toFloat())
                        val pdfDocument = Document(pageSize)
                        val pdfOut = FileOutputStream(filePath)
                        try {
                        PdfWriter.getInstance(pdfDocument, pdfOut)
                        pdfDocument.open()

                        val pdfImage = Image.getInstance(imgFile.absolutePath)
                        if (bitmap.width > pageSize.width || bitmap.height > pageSize.height) {
                            pdfImage.scaleAbsolute(pageSize.width, pageSize.height)
                        } else {
                            pdfImage.scaleAbsolute(bitmap.width.toFloat(), bitmap.height.toFloat())
                        }

                        // With the image scaled to the page size, an 800×600 bitmap gives x = (800
                        // − 800) / 2 = 0 and y = 0, so the image fills the page from its
                        // lower-left corner.
                        val x = (pageSize.width - pdfImage.scaledWidth) / 2
                        val y = (pageSize.height - pdfImage.scaledHeight) / 2
                        pdfImage.setAbsolutePosition(x.toFloat(), y.toFloat())
                        pdfDocument.add(pdfImage)
                        pdfDocument.newPage()
                        // Closing the document writes out the PDF, so it has to happen before
                        // pdfOut is closed in the finally block.
                        pdfDocument.close()
                        } finally {
                            pdfOut.close()
                        }

                        val intent = Intent(activity, PDFViewActivity::class.java)
                        intent.putExtra("external_document_request_uri", Uri.fromFile(File(filePath)))
                        activity.startActivity(intent)

                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: DocumentException) {
                        e.printStackTrace()
                    }

                    // Returns after a matched image even when the conversion failed, so the "You
                    // can not add this file!" toast below is not shown then.
                    return
                }
            }
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(activityRef.activity, "You can not add this file!", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
