/*
 * Shows a list of page ranges, each with page thumbnails rendered from a PDF opened through a
 * content URI and an optional password. Each range picks its own layout: one thumbnail for a
 * single page, or a "from" and a "to" thumbnail for a span. Binding sets the labels at once, then
 * starts coroutines on the holder's main-thread scope. These render pages on the IO dispatcher and
 * set the bitmaps back on the main thread. Pending renders are cancelled on every rebind and on
 * recycle, so an old load cannot reach a reused row.
 */
package app.pdf.pages

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.createBitmap
import androidx.recyclerview.widget.RecyclerView
import app.pdf.pages.PageRangeAdapter.PageRangeViewHolder.Companion.renderPageToBitmap
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.split.model.PageRange
import com.solmerel.signature.R

class PageRangeAdapter(
    private val pageRanges: List<PageRange>,
    private val context: Context,
    private val pdfUri: Uri,
    private val password: String?
) : RecyclerView.Adapter<PageRangeAdapter.PageRangeViewHolder>() {

    /**
     * The layout resource id doubles as the view type, which onCreateViewHolder inflates directly.
     * For example, from=4, to=4 gives item_pdf_page, while from=2, to=6 gives item_pdf_page_range.
     */
    override fun getItemViewType(position: Int): Int {
        val range = pageRanges[position]
        return if (range.from == range.to) R.layout.item_pdf_page else R.layout.item_pdf_page_range
    }

    override fun getItemCount(): Int = pageRanges.size

    override fun onBindViewHolder(holder: PageRangeViewHolder, position: Int) {
        val range = pageRanges[position]
        val context = context
        val pdfUri = pdfUri

        // Cancels renders still running from an earlier bind of this holder, so a late bitmap for
        // another range cannot land in these views.
        holder.scope.coroutineContext.cancelChildren()

        // Common views
        val labelView = holder.itemView.findViewById<TextView?>(R.id.range_loader)
        // Lookups are nullable because each of the two layouts holds only some of these ids, so
        // views absent from the inflated layout stay null.
        val pageLabelView = holder.itemView.findViewById<TextView?>(R.id.page_number)
        val pageThumb = holder.itemView.findViewById<ImageView?>(R.id.thumbnail)
        val fromLabelView = holder.itemView.findViewById<TextView?>(R.id.from_num)
        val fromThumb = holder.itemView.findViewById<ImageView?>(R.id.from)
        val toLabelView = holder.itemView.findViewById<TextView?>(R.id.to_number)
        val toThumb = holder.itemView.findViewById<ImageView?>(R.id.to)

        labelView?.text = range.label
        // Clears thumbnails left from the previous item until the new renders finish.
        pageThumb?.setImageDrawable(null); fromThumb?.setImageDrawable(null); toThumb?.setImageDrawable(null)

        if (range.from == range.to) {
            pageLabelView?.text = "Page ${range.from}"
            holder.scope.launch {
                val bitmap = withContext(Dispatchers.IO) {
                    // Ranges are 1-based but the renderer takes 0-based indexes, so page 3 is
                    // rendered as index 2.
                    holder.renderPageToBitmap(context, pdfUri, range.from - 1, password)
                }
                if (bitmap != null) pageThumb?.setImageBitmap(bitmap)
            }
        } else {
            fromLabelView?.text = "From Page ${range.from}"
            toLabelView?.text = "To Page ${range.to}"
            holder.scope.launch {
                val bitmap = withContext(Dispatchers.IO) {
                    holder.renderPageToBitmap(context, pdfUri, range.from - 1, password)
                }
                if (bitmap != null) fromThumb?.setImageBitmap(bitmap)
            }
            // The two ends of the range render in separate coroutines, so either thumbnail can
            // appear first.
            holder.scope.launch {
                val bitmap = withContext(Dispatchers.IO) {
                    holder.renderPageToBitmap(context, pdfUri, range.to - 1, password)
                }
                if (bitmap != null) toThumb?.setImageBitmap(bitmap)
            }
        }
    }
    /**
     * The viewType received here is the layout id returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageRangeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return PageRangeViewHolder(view)
    }

    override fun onViewRecycled(holder: PageRangeViewHolder) {
        holder.scope.coroutineContext.cancelChildren()
    }
    class PageRangeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The scope lives as long as the holder, and the adapter only cancels its children.
         */
        val scope = CoroutineScope(Dispatchers.Main)

        companion object {
            fun PageRangeViewHolder.renderPageToBitmap(
                context: Context,
                uri: Uri,
                pageIndex: Int,
                password: String?
            ): Bitmap? {
                val pdfiumCore = PdfiumCore(context)
                try {
                    // If the resolver returns no descriptor, the block is skipped and the method
                    // falls through to return null.
                    context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                        val pdfDocument = pdfiumCore.newDocument(pfd, if (password.isNullOrEmpty()) null else password)
                        try {
                            pdfiumCore.openPage(pdfDocument, pageIndex)

                            // The page size in points is used directly as the bitmap size in
                            // pixels.
                            val width = pdfiumCore.getPageWidthPoint(pdfDocument, pageIndex)
                            val height = pdfiumCore.getPageHeightPoint(pdfDocument, pageIndex)

                            val bitmap = createBitmap(width, height)
                            pdfiumCore.renderPageBitmap(
                                pdfDocument, bitmap, pageIndex, 0, 0, width, height, false
                            )

                            return bitmap
                        } finally {
                            // Closes the document after rendering or after a failure, before the
                            // file descriptor is closed by use.
                            pdfiumCore.closeDocument(pdfDocument)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached when the descriptor is null or any exception was caught, so callers keep
                // the cleared thumbnail.
                return null
            }
        }

    }

}
