/*
 * Handles a click on a file row. Action codes 0 and 1 open the file through
 * FileListAdapter2.openDocument. Any other code opens it in PDFViewActivity, but only when the
 * file name contains ".pdf"; otherwise the click does nothing.
 */
package app.dialogs

import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import state.AppState
import java.io.File

class FileItemClickListener(val action: Int, val owner: FileListAdapter2, val f: File) : View.OnClickListener {

    /**
     * Defaults to action 2, the PDF viewer branch.
     */
    constructor(owner: FileListAdapter2, f: File) : this(2, owner, f)

    override fun onClick(v: View) {
        when (action) {
            0 -> FileListAdapter2.openDocument(owner.context, f)
            // The ".pdf" check below is case-sensitive, so "scan.PDF" is skipped. It matches
            // anywhere in the name, so "a.pdf.txt" passes.
            1 -> FileListAdapter2.openDocument(owner.context, f)
            else -> if (f.name.contains(".pdf", false)) {
                // The opened file comes from owner.dataSet at the view's Int tag, not from f.
                val index = v.tag as Int

                val path = File(owner.dataSet[index]!!)
                val packageName = owner.context.packageName + ".provider"
                // The authority is the package name plus ".provider". FileProvider needs a
                // provider declared with that authority and covering this path, or the call
                // throws.
                val contentUri = FileProvider.getUriForFile(owner.context, packageName, path)
                AppState.pdfViewerFlag = false
                val intent = Intent(owner.context, PDFViewActivity::class.java)
                intent.putExtra("external_document_request_uri", contentUri)
                owner.context.startActivity(intent)
            }
        }
    }
}
