/*
 * Binds a list of PDF Uris to rows on the merge screen. Each row shows a display name taken from
 * the content provider or from the Uri path. It then loads its page count and thumbnail in two
 * coroutines. Each view holder owns a Main-dispatcher scope. Its children are cancelled when the
 * holder is rebound or recycled, so loads for an earlier item stop before new ones start. Clicks
 * on two of the row's views are forwarded to the activity with the holder.
 */
package app.dialogs

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.click.DispatchingClickListener
import com.solmerel.signature.NewUI.MergePdfActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.util.ArrayList

class PdfMergeAdapter(val pageRanges: ArrayList<Uri>,
    val context: MergePdfActivity, val onClickListener: MergePdfActivity
) : RecyclerView.Adapter<PdfMergeAdapter.PdfItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(2131558743, parent, false)
        return PdfItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: PdfItemViewHolder, item: Int) {
        val renderer: Uri = pageRanges[item]
        val scope = holder.coroutineScope
        // Stop the jobs still running for the item this holder showed before
        scope.coroutineContext.cancelChildren()
        val pdfItemView = holder.itemView
        val pageCard = pdfItemView.findViewById<TextView>(2131363813)
        val pdfIcon = pdfItemView.findViewById<ImageView>(2131362976)
        val nameCard = pdfItemView.findViewById<TextView>(2131364510)
        val pageCount = pdfItemView.findViewById<TextView>(2131364514)
        val checkIcon = pdfItemView.findViewById<ImageView>(2131362259)
        val imageView = pdfItemView.findViewById<ImageView>(2131363886)

        // Listeners are set again on every bind, replacing those left from the holder's previous
        // item.
        imageView.setOnClickListener(DispatchingClickListener(1, onClickListener, holder))
        pdfIcon.setOnClickListener(ClickDispatcher(2, onClickListener, holder))

        // Only the row at layout position 0 hides the check icon; every later row shows it.
        val isFirst = holder.layoutPosition == 0
        if (isFirst) {
            checkIcon.visibility = View.GONE
        } else {
            checkIcon.visibility = View.VISIBLE
        }

        var displayName: String? = null
        // A null scheme compares as not equal, so such a Uri falls through to the path-based name.
        if (renderer.scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            val cursor = context.contentResolver.query(renderer, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    displayName =
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                // Closing in finally releases the cursor even if reading the name column throws.
                cursor?.close()
            }
        }
        // Example: path "/storage/docs/report.pdf" has its last '/' at index 13, so the name
        // becomes "report.pdf". A path with no '/' is kept whole.
        if (displayName == null) {
            displayName = renderer.path
            val cut = displayName!!.lastIndexOf('/')
            if (cut != -1) {
                displayName = displayName.substring(cut + 1)
            }
        }
        nameCard.setText(displayName)

        val coroutineScope = scope

        // Both loads are children of the holder's scope, so the next bind or recycle cancels them
        // together.
        coroutineScope.launch { PageCountBinder(pageCount, holder, renderer, context).bind() }
        coroutineScope.launch { ThumbnailBinder(pdfIcon, holder, context, renderer).bind() }
    }

    override fun getItemCount(): Int {
        return pageRanges.size
    }

    override fun onViewRecycled(holder: PdfItemViewHolder) {
        // Cancels the scope's children, ending every load still running for this holder.
        holder.coroutineScope.coroutineContext.cancelChildren()
    }

    /**
     * Each holder creates its own scope at construction, so one row's jobs can be cancelled
     * without touching another's.
     */
    class PdfItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            const val initialState = 0
        }

        val coroutineScope = CoroutineScope(Dispatchers.Main)
    }
}
