/*
 * Maps a spinner position to the PageSize entry at that index, in declaration order, and falls
 * back to A4 when the index is out of range. The choice is stored on both the activity and its
 * image adapter.
 */
package app.imagestopdf

import android.view.View
import android.widget.AdapterView
import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity

class PageSizeSelectListener(
    val activity: ImageToPdfActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        pos: Int,
        id: Long
    ) {

        val selected = PageSize.entries
            .getOrElse(pos) { PageSize.A4 }

        activity.pageSize = selected

        activity.imageAdapter.pageSize = selected

        // Every item is rebound, since each one is drawn for the page size.
        activity.imageAdapter.notifyDataSetChanged()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
