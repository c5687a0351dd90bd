package app.imagestopdf

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.o_2
import app.wrapper.ActivityResultHandler
import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity
import y0.D_2

class ItemDragCallback(
    val host: ActivityResultHandler
) : o_2.g_2(12) {

    override fun d(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int = o_2.d_2.h(63)

    override fun g(): Boolean = true

    override fun j(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {

        // host.owner must be an ImageToPdfActivity, or the cast throws.
        val activity = host.owner
            as ImageToPdfActivity

        val fromPosition =
            source.c()

        val toPosition =
            target.c()

        // The backing list is updated before the adapter is notified. Moving from 1 to 3 on
        // [a,b,c,d] gives [a,c,d,b].
        activity.imageUris.add(
            toPosition,
            activity.imageUris.removeAt(
                fromPosition
            )
        )

        activity.imageAdapter.notifyItemMoved(
            fromPosition,
            toPosition
        )

        // Every move is accepted.
        return true
    }

    override fun k(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int
    ) {

        // Dragging started: dim and lift the picked item
        if (
            actionState ==
            2
        ) {

            viewHolder?.itemView
                ?.alpha = 0.5f

            // a() undoes this state by restoring alpha 1.0f and setting 0f.
            D_2
                .d_2
                .s(
                    viewHolder!!.itemView,
                    10f
                )
        }
    }

    override fun a(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {

        // The superclass runs first, before alpha and the 10f value are reset.
        super.a(
            recyclerView,
            viewHolder
        )

        viewHolder.itemView.alpha = 1.0f

        D_2
            .d_2
            .s(
                viewHolder.itemView,
                0f
            )
    }

    override fun l(
        viewHolder: RecyclerView.ViewHolder
    ) {
    }
}
