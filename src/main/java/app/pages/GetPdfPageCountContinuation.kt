// ContinuationImpl and DebugMetadata are internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pages

import android.net.Uri
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity
import java.io.InputStream
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(c = "com.solmerel.signature.PDFTOOL.OrganizePDFActivity", f = "OrganizePDFActivity.kt", l = [354, 356], m = "getNumberOfPagesInPdf")
internal class GetPdfPageCountContinuation(val activity: OrganizePDFActivity, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {

    /**
     * These fields keep the suspended call's locals until it resumes.
     */
    var uri: Uri? = null
    var input: Any? = null
    var stream: InputStream? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumption, so loadDocument restores its state from this
        // object, hence the null arguments.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (OrganizePDFActivity::loadDocument as (OrganizePDFActivity, Uri?, String?, kotlin.coroutines.Continuation<Any?>) -> Any?)(activity, null, null, this)
    }
}
