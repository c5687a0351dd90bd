/*
 * Shows each Page's filtered image in a zoomable PhotoView inside a RecyclerView, one page per
 * item. The list is fixed when the adapter is created, and the item count always follows its size.
 * Each holder inflates item_page_pager and wires its trash button once, when it is created.
 * Binding then starts an asynchronous Coil load from a file path into the holder's PhotoView, so a
 * recycled holder only gets a new request and no new views.
 */
package app.adapters2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import app.document.db.Page
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import coil.Coil
import coil.request.ImageRequest
import com.solmerel.signature.R
import java.io.File

class PageSliderAdapter(
    @JvmField
    val activity: Activity,
    @JvmField
    val items: List<Page>
) : RecyclerView.Adapter<PageSliderAdapter.PageViewHolder>() {

    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoView: PhotoView =
            view.findViewById(R.id.pageImage)

        init {
            val trashFab: FloatingActionButton =
                view.findViewById(R.id.btnTrash)

            // Wired once per holder, not in onBindViewHolder, so the listener gets the holder
            // itself (with code 9 and this adapter) rather than a position fixed when the holder
            // was made.
            trashFab.setOnClickListener(
                DispatchingClickListener(9, this@PageSliderAdapter, this)
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_page_pager, parent, false)

        return PageViewHolder(view)

    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {

        val item = items[position]

        // filteredImageUri is used as a plain file system path, not parsed as a Uri, so it must
        // hold an absolute path.
        val file = File(item.filteredImageUri)

        val imageLoader = Coil.imageLoader(holder.photoView.context)

        val builder = ImageRequest.Builder(holder.photoView.context)
        builder.data(file)
        builder.target(holder.photoView)

        // enqueue returns at once; the image is decoded off the main thread and set on photoView
        // when it is ready.
        imageLoader.enqueue(builder.build())

    }
}
