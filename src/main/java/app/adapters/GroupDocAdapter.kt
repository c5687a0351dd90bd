/*
 * Shows a list of Page records as a RecyclerView with one row per page plus one trailing row. Each
 * page row loads its filtered image from a file path with Coil, gets a 1-based "Page N" label, and
 * hands its taps to listener objects. Those listeners receive this adapter with a kind code, and
 * the page or position where one is given.
 */
package app.adapters

import app.click.DispatchingClickListener
import app.dialogs.ActionClickListener
import app.dialogs.MenuItemClickListener
import app.document.db.Page
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.solmerel.signature.DocumentScanner.BatchDocActivity
import com.solmerel.signature.R
import java.io.File
import java.util.ArrayList

class GroupDocAdapter(
    @JvmField
    val activity: BatchDocActivity,
    @JvmField
    val arrayList: ArrayList<Page>,
    @JvmField
    val folderId: Long
) : RecyclerView.Adapter<GroupDocAdapter.GroupDocViewHolder>() {

    // One extra item at the end for adding a new page
    override fun getItemCount(): Int = arrayList.size + 1

    override fun onBindViewHolder(holder: GroupDocViewHolder, position: Int) {
        // Equals arrayList.size, so rows 0 to size-1 are pages and row size is the trailing row;
        // e.g. 3 pages give itemCount 4, and row 3 takes the else branch.
        val addNewPage = itemCount - 1

        val addpageLayout = holder.addPageLayout
        val contentlayout = holder.contentLayout
        if (position < addNewPage) {
            val document: Page = arrayList[position]

            // Page rows hide contentLayout and show addPageLayout; the else branch reverses both,
            // so a recycled holder gets both visibilities reset for its new role.
            contentlayout.visibility = View.GONE
            addpageLayout.visibility = View.VISIBLE

            val imageFile = File(document.filteredImageUri)
            // The path in filteredImageUri is wrapped in a File, so Coil reads it as a local file.
            holder.thumbnail.load(imageFile)

            // Only the thumbnail listener carries the row position; it uses kind 3.
            holder.thumbnail.setOnClickListener(
                MenuItemClickListener(
                    position,
                    3,
                    this
                )
            )
            // The label is the position plus one, so the first page reads "Page 1".
            holder.pageLabel.text = "Page ${position + 1}"

            // The menu listener gets the Page itself rather than its position, also with kind 3.
            holder.menuButton.setOnClickListener(
                DispatchingClickListener(
                    3,
                    this,
                    document
                )
            )

            // The remove button is hidden on every page row and is left untouched on the trailing
            // row.
            holder.removeButton.visibility = View.GONE
        } else {
            contentlayout.visibility = View.VISIBLE
            addpageLayout.visibility = View.GONE
        }

        // This runs for both kinds of row, so contentLayout always carries a kind-2 listener.
        contentlayout.setOnClickListener(ActionClickListener(2, this))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GroupDocViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_doc_launch, viewGroup, false)
        return GroupDocViewHolder(view)
    }

    inner class GroupDocViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.docIcon)
        val pageLabel: TextView = itemView.findViewById(R.id.docName)
        val removeButton: ImageView = itemView.findViewById(R.id.btnRemove)
        val menuButton: ImageView = itemView.findViewById(R.id.btnMenu)
        val contentLayout: RelativeLayout = itemView.findViewById(R.id.contentLayout)
        val addPageLayout: RelativeLayout = itemView.findViewById(R.id.addPageLayout)
    }
}
