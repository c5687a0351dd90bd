package app.pdftoimages.convert

import android.net.Uri
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import pdf.PdfDictionary
import pdf.PdfKey
import pdf.PdfObject
import pdf.PdfReader
import common.Preconditions2
import app.util.ContentOperator
import app.util.ContentStreamProcessor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createImageLoadCoroutine(activity: PdfToImagesActivity) {
    val fileUri = activity.fileUri
    if (fileUri != null) {
        val imageList = ArrayList<Uri>()

        // If the stream cannot be opened, nothing is extracted, but an empty list is still shown.
        activity.contentResolver.openInputStream(fileUri)?.let { stream ->
            try {
                stream.use { inputStream ->
                    val reader = if (!activity.password.isNullOrEmpty()) {
                        // The password is encoded with the platform default charset, which is
                        // UTF-8 on Android.
                        PdfReader(inputStream, activity.password!!.toByteArray())
                    } else {
                        PdfReader(inputStream, null)
                    }

                    val numberOfPages = reader.pageRefs.size()
                    val counter = Ref.IntRef()

                    // Iterate through PDF pages and extract images
                    for (i in 1..numberOfPages) {
                        // Each page gets a new callback, but the counter and list are shared, so
                        // numbering continues across pages.
                        val pageImagesListener =
                            ExtractedImageCallback(activity, counter, imageList, numberOfPages)

                        val listener = HashMap<String, ContentOperator>()
                        val xObjects1: PdfDictionary =
                            reader.getPageN(i).getAsDict(PdfKey.RESOURCES)
                        val parser = ContentStreamProcessor(pageImagesListener)
                        // Register additional content operators
                        for ((key, value) in listener) {
                            parser.registerContentOperator(key, value)
                        }
                        val obj: PdfObject? =
                            reader.getPageN(i).getDirectObject(PdfKey.CONTENTS)
                        // A page without content is processed with an empty stream and yields no
                        // images.
                        val streamBytes = obj?.let { Preconditions2.getContentBytes(it) } ?: byteArrayOf()
                        parser.processContent(xObjects1, streamBytes)
                    }

                    // Close the reader to release resources
                    reader.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Images saved before the failure are still shown below.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Show images in UI
        withContext(Dispatchers.Main) {
            PdfToImagesActivity.showLoadedImages(activity, imageList)
        }
    }
}
