/*
 * Shows every page of a PDF as a thumbnail with a page number and a checkbox that appears only for
 * selected items. Each bind cancels the holder's previous render job and launches a new one. That
 * job renders the page on the IO dispatcher and sets the bitmap on the main thread. Clicks on the
 * thumbnail and checkbox changes are passed, together with the holder, to handlers built around a
 * PST value that wraps this adapter. The selection is kept in selected as 1-based page numbers,
 * and toRangeString compresses it into text such as "1-3,5".
 */
package app.pdf.pages

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.createBitmap
import androidx.recyclerview.widget.RecyclerView
import splitmodel.SelectionCallback
import com.solmerel.signature.R
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.click.ClickDispatcher
import app.split.ui.PageRangeItem
import selection.PST

class PdfPageAdapter(
    private val context: Context,
    private val pdfUri: Uri,
    val pages: ArrayList<PageRangeItem>,
    selectAll: Boolean
) : RecyclerView.Adapter<PdfPageAdapter.PageSelectViewHolder>() {

    var callback: SelectionCallback? = null
    var selected: List<Int> = ArrayList()

    init {
        // Selecting all fills selected with 1 through the page count. For example, 4 pages give
        // [1, 2, 3, 4].
        if (selectAll) selected = (1..pages.size).toList()
    }

    override fun getItemCount(): Int = pages.size

    override fun onBindViewHolder(holder: PageSelectViewHolder, position: Int) {
        val item = pages[position]
        holder.job?.cancel()
        // Cancelling the old job first keeps a slow render from a previous item from overwriting
        // this item's thumbnail.
        holder.job = CoroutineScope(Dispatchers.IO).launch {
            val bitmap = pdfPageToBitmap(context, pdfUri, item.page-1)
            withContext(Dispatchers.Main) {
                if (bitmap != null) holder.thumbnail.setImageBitmap(bitmap)
            }
        }
        // ✅ Bind state
        val ct = PST(1,this@PdfPageAdapter)
        with(holder.checkBox) {
            // The listener is detached before isChecked is set, so restoring a recycled checkbox's
            // state does not fire the previous item's listener.
            setOnCheckedChangeListener(null) // reset
            isChecked = item.selected
        }
        holder.pageLabel.text = item.page.toString()
        holder.checkBox.visibility = if (item.selected) View.VISIBLE else View.GONE
        holder.thumbnail.setOnClickListener(ClickDispatcher(12, holder, ct))

        // 🟡 Set CheckedChange listener
        holder.checkBox.setOnCheckedChangeListener(PageCheckedChangeListener(ct, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageSelectViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pdf_image, parent, false)
        return PageSelectViewHolder(view)
    }

    // Renders one page (0-based) without a password; null if the file can't be opened or read.
    private suspend fun pdfPageToBitmap(context: Context, uri: Uri, pageIndex: Int): Bitmap? {
        val pdfiumCore = PdfiumCore(context)
        try {
            // When no descriptor can be opened, nothing is rendered and null is returned below.
            context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                val pdfDocument = pdfiumCore.newDocument(pfd, null)
                try {
                    pdfiumCore.openPage(pdfDocument, pageIndex)

                    val width = pdfiumCore.getPageWidthPoint(pdfDocument, pageIndex)
                    val height = pdfiumCore.getPageHeightPoint(pdfDocument, pageIndex)

                    val bitmap = createBitmap(width, height)
                    pdfiumCore.renderPageBitmap(
                        pdfDocument, bitmap, pageIndex, 0, 0, width, height, false
                    )

                    return bitmap
                } finally {
                    pdfiumCore.closeDocument(pdfDocument)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    class PageSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
        val checkBox: CheckBox = itemView.findViewById(R.id.page_check)
        val pageLabel: TextView = itemView.findViewById(R.id.page_number)
        var job: Job? = null
    }

    /**
     * The method builds comma-separated numbers and dash-joined runs from the sorted selection,
     * and an empty selection gives "". For example, [5,1,2,3,7,8] becomes "1", "1-2", "1-3",
     * "1-3,5", "1-3,5,7" and finally "1-3,5,7-8". A duplicate number is not consecutive with
     * itself, so it is appended again.
     */
    fun toRangeString(): String {
        var rangeBuilder = ""
        for (current in selected.sorted()) {
            if (rangeBuilder.isEmpty()) {
                rangeBuilder = "$current"
            } else {
                // Only the last comma-separated segment can grow, because the input is sorted.
                val parts = rangeBuilder.split(",")
                val lastPart = parts.last()

                if (lastPart.contains("-")) {
                    val bounds = lastPart.split("-").map { it.toInt() }
                    // If the run's end is directly before current, the run is extended. For
                    // example, "1-3" with current 4 becomes "1-4".
                    if (bounds.last() == current - 1) {
                        rangeBuilder = rangeBuilder.removeSuffix(lastPart) + "${bounds.first()}-$current"
                    } else {
                        rangeBuilder += ",$current"
                    }
                } else {
                    val lastNum = lastPart.toInt()
                    if (lastNum == current - 1) {
                        // Since lastPart is the trailing segment, removeSuffix replaces exactly
                        // that segment. For example, "1-3,5" with current 6 becomes "1-3,5-6".
                        rangeBuilder = rangeBuilder.removeSuffix(lastPart) + "$lastNum-$current"
                    } else {
                        rangeBuilder += ",$current"
                    }
                }
            }
        }
        return rangeBuilder
    }


}
