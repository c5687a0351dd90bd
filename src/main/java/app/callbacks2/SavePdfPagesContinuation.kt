// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.callbacks2

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import com.solmerel.signature.DocumentScanner.DocumentScanActivity

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [DocumentScanActivity.savePdfPagesToDatabase].
 */
class SavePdfPagesContinuation(
    private val activity: DocumentScanActivity,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    /**
     * Counters and sizes that the resumed function reads back; each starts at zero.
     */
    var pageCount: Int = 0
    var pageIndexStart: Int = 0
    var outputWidth: Int = 0
    var outputHeight: Int = 0
    var pageTotal: Int = 0
    var result: Any? = null
    var stateFlags: Int = 0
    var host: DocumentScanActivity? = null
    var value: Any? = null
    var extra: Any? = null
    /**
     * This class never closes the descriptor, renderer, page or bitmaps it holds; that stays with
     * the code that stored them.
     */
    var fileDescriptor: ParcelFileDescriptor? = null
    var pdfRenderer: PdfRenderer? = null
    var pages: List<*>? = null
    var pdfPage: PdfRenderer.Page? = null
    var bitmap: Bitmap? = null
    var croppedBitmap: Bitmap? = null
    var filteredBitmap: Bitmap? = null
    var pageList: List<*>? = null
    var pageUris: List<*>? = null
    var pageMap: Map<*, *>? = null
    var outputFile: File? = null
    var pageIndex: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the resumed outcome, a value or a wrapped failure, for the re-entered function.
        this.result = result.value
        // Setting the sign bit lets the re-entered function recognise a resumption rather than a
        // first call.
        stateFlags = stateFlags or Int.MIN_VALUE
        // Re-enters savePdfPagesToDatabase with null for both arguments and this object as
        // continuation, so its state is taken from these fields.
        return (activity::savePdfPagesToDatabase as (Any?, Any?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
