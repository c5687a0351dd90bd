/*
 * Waits for an ad to be shown before changing screens. The caller builds the task with a host
 * activity plus either an Intent or an output file path. onAdShown then branches on action, opens
 * the next screen and finishes the host. For every action except 0, the path is wrapped as a file
 * Uri and passed to PDFViewActivity under the external_document_request_uri extra.
 */
package app.pdf.tasks

import android.content.Intent
import android.net.Uri
import ads.AdShownCallback
import state.AppState
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity
import com.solmerel.signature.NewUI.MergePdfActivity
import com.solmerel.signature.PDFTOOL.CompressPDFActivity
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity
import com.solmerel.signature.PDFTOOL.RotatePDFPagesActivity
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import java.io.File

class ActivityLaunchTask : AdShownCallback {
    val action: Int
    /**
     * Holds the Intent (action 0) or the file path (other actions) from the first constructor, but
     * holds the MergePdfActivity when built by the second; target holds the other object.
     */
    val payload: Any
    val target: Any

    constructor(activity: app.HostActivity, payload: Any, action: Int) {
        this.action = action
        target = activity
        this.payload = payload
    }

    /**
     * Always sets action 1 and stores the two roles swapped compared with the first constructor,
     * so the action 1 branch reads the activity from payload and the path from target.
     */
    constructor(activity: MergePdfActivity, path: String) {
        payload = activity
        target = path
        action = 1
    }

    override fun onAdShown() {
        // Each branch casts to one concrete class, so the stored objects must match the action;
        // for example, action 2 with a host that is not a CompressPDFActivity throws
        // ClassCastException.
        when (action) {
            0 -> {
                (target as AddPdfPageNumbersActivity).startActivity(payload as Intent)
                (target as AddPdfPageNumbersActivity).finish()
            }

            1 -> {
                val intent = Intent(
                    payload as MergePdfActivity,
                    PDFViewActivity::class.java
                )
                intent.putExtra("external_document_request_uri", Uri.fromFile(File(target as String)))
                (payload as MergePdfActivity).startActivity(intent)
                (payload as MergePdfActivity).finish()
            }

            2 -> {
                val intent1 = Intent(
                    target as CompressPDFActivity,
                    PDFViewActivity::class.java
                )
                intent1.putExtra("external_document_request_uri", Uri.fromFile(File(payload as String)))
                (target as CompressPDFActivity).startActivity(intent1)
                (target as CompressPDFActivity).finish()
            }

            3 -> {
                val intent1 = Intent(
                    target as OrganizePDFActivity,
                    PDFViewActivity::class.java
                )
                intent1.putExtra("external_document_request_uri", Uri.fromFile(File(payload as String)))
                (target as OrganizePDFActivity).startActivity(intent1)
                (target as OrganizePDFActivity).finish()
            }

            else -> {
                // Any action outside 0 to 3, such as 4 or -1, lands here, and only this branch
                // clears AppState.isProcessing.
                AppState.isProcessing = false
                val intent1 = Intent(
                    target as RotatePDFPagesActivity,
                    PDFViewActivity::class.java
                )
                intent1.putExtra("external_document_request_uri", Uri.fromFile(File(payload as String)))
                (target as RotatePDFPagesActivity).startActivity(intent1)
                (target as RotatePDFPagesActivity).finish()
            }
        }
    }
}
