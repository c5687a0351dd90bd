package app.adapters2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import app.document.db.PageRecord
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import f2.h_2
import java.io.File

class PageSliderAdapter(
    val activity: Activity,
    val items: List<PageRecord>
) : RecyclerView.Adapter<PageSliderAdapter.PageViewHolder>() {

    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoView: PhotoView =
            view.findViewById(R.id.pageImage)

        init {
            val trashFab: FloatingActionButton =
                view.findViewById(R.id.btnTrash)

            // The trash button reuses DispatchingClickListener with dispatch code 9, and passes
            // this adapter and this holder.
            trashFab.setOnClickListener(
                DispatchingClickListener(9, this@PageSliderAdapter, this)
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {

        // attachToRoot is false because RecyclerView attaches the item view itself; the parent
        // only supplies layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_page_pager, parent, false)

        return PageViewHolder(view)

    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {

        val item = items[position]

        // filteredImageUri is used as a plain file path here, not as a content URI.
        val file = File(item.filteredImageUri)

        val imageLoader = W1.a_2.a(holder.photoView.context)

        val builder = h_2.a_2(holder.photoView.context)
        builder.c = file
        builder.d = h2.a_2(holder.photoView)
        builder.k = null
        builder.l = null
        builder.m = null

        // A fresh request is queued on every bind, so a recycled holder's PhotoView gets this
        // position's file.
        imageLoader.a(builder.a())

    }
}
