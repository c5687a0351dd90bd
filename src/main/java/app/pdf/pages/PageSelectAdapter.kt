package app.pdf.pages

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.graphics.createBitmap
import android.graphics.Bitmap
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import app.split.ui.PageRangeItem
import com.solmerel.signature.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import splitmodel.SelectionCallback

/**
 * Page thumbnails with a check box each, for picking the pages to take out of a PDF. Every change
 * reports the selection to [callback] as a range string (see [toRangeString]).
 */
class PageSelectAdapter(
    private val context: Context,
    private val pdfUri: Uri,
    private val items: MutableList<PageRangeItem>,
    private val showSelection: Boolean
) : RecyclerView.Adapter<PageSelectAdapter.PageSelectViewHolder>() {

    var callback: SelectionCallback? = null

    /**
     * Selected pages in order, runs of pages joined as "from-to" and the rest separated by
     * spaces, e.g. "1-3 5"; every page of a 12-page file gives "1-12".
     */
    fun toRangeString(): String {
        val pages = items.filter { it.selected }.map { it.page }.sorted()
        val parts = ArrayList<String>()
        var i = 0
        while (i < pages.size) {
            var j = i
            while (j + 1 < pages.size && pages[j + 1] == pages[j] + 1) {
                j++
            }
            parts.add(if (i == j) pages[i].toString() else "${pages[i]}-${pages[j]}")
            i = j + 1
        }
        return parts.joinToString(" ")
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageSelectViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pdf_page_select, parent, false)
        return PageSelectViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageSelectViewHolder, position: Int) {
        val item = items[position]
        holder.pageNumber.text = item.page.toString()
        holder.pageCheck.setOnCheckedChangeListener(null)
        holder.pageCheck.isChecked = item.selected
        holder.pageCheck.setOnCheckedChangeListener { _, checked ->
            item.selected = checked
            callback?.onSelectionChanged(toRangeString())
        }
        holder.itemView.setOnClickListener { holder.pageCheck.toggle() }
        holder.pageImage.setImageBitmap(null)
        holder.scope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                renderPage(item.page - 1)
            }
            holder.pageImage.setImageBitmap(bitmap)
        }
    }

    /** Picture of one page (0-based), or null when it can't be read. */
    private fun renderPage(pageIndex: Int): Bitmap? {
        return try {
            context.contentResolver.openFileDescriptor(pdfUri, "r")?.use { pfd ->
                val pdfiumCore = PdfiumCore(context)
                val document = pdfiumCore.newDocument(pfd, null)
                pdfiumCore.openPage(document, pageIndex)
                val width = pdfiumCore.getPageWidthPoint(document, pageIndex)
                val height = pdfiumCore.getPageHeightPoint(document, pageIndex)
                val bitmap = createBitmap(width, height)
                pdfiumCore.renderPageBitmap(document, bitmap, pageIndex, 0, 0, width, height, false)
                pdfiumCore.closeDocument(document)
                bitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onViewRecycled(holder: PageSelectViewHolder) {
        holder.scope.coroutineContext.cancelChildren()
    }

    class PageSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val scope = CoroutineScope(Dispatchers.Main)
        val pageImage: ImageView = itemView.findViewById(R.id.pageImage)
        val pageNumber: TextView = itemView.findViewById(R.id.pageNumber)
        val pageCheck: CheckBox = itemView.findViewById(R.id.pageCheck)
    }
}
