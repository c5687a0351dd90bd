// ContinuationImpl and DebugMetadata are internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pages

import com.lowagie.text.pdf.PdfReader
import com.solmerel.signature.PDFTOOL.RotatePDFPagesActivity
import java.io.File
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.solmerel.signature.PDFTOOL.RotatePDFPagesActivity", f = "RotatePDFPagesActivity.kt", l = [293, 305], m = "doInBackground")
internal class RotatePdfPagesContinuation(val activity: RotatePDFPagesActivity, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    /**
     * These fields keep doInBackground's locals, such as the document, page list and loop index,
     * across suspension.
     */
    var savedActivity: RotatePDFPagesActivity? = null
    var file: File? = null
    var document: PdfReader? = null
    var pages: List<Any?>? = null
    var degrees: Int = 0
    var pageIndex: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumption, so rotatePages restores its state from this object
        // instead of starting over.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (RotatePDFPagesActivity::rotatePages as (RotatePDFPagesActivity, RotatePDFPagesActivity, kotlin.coroutines.Continuation<Any?>) -> Any?)(activity, activity, this)
    }
}
