/*
 * Holds one page range in a vertical item view. Setters copy the title and the from and to page
 * numbers into their text views, and a listener slot receives page changes. The owner has to
 * assign the text views before using any setter.
 */
package com.solmerel.signature.NewUI.Split

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView

class PageRangeItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    var titleRange: String? = null
        set(title) {
            field = title
            // Throws a NullPointerException if titleView has not been assigned yet. PageRangeView
            // assigns it before setting the title.
            titleView!!.setText(title)
        }

    // Initial values are stored directly, before the page views exist
    var totalPages = 1
        set(pages) {
            field = pages
            // Setting the total also moves toPage to it through toPage's setter. For example,
            // totalPages = 12 sets toPage to 12 and shows "12".
            toPage = pages
        }

    var fromPage = 1
        set(page) {
            field = page
            // Like toPage, this needs its text view assigned first, because of the !! dereference.
            fromPageView!!.setText(page.toString())
        }

    var toPage = 1
        set(page) {
            field = page
            toPageView!!.setText(page.toString())
        }

    var deleteClickListener: View.OnClickListener? = null

    var titleView: TextView? = null
    var fromPageView: MaterialTextView? = null
    var toPageView: MaterialTextView? = null
    lateinit var buttonRemove: ImageView

    interface PageChangeListener {
        fun onPageChanged()
    }

    @JvmField
    var pageChangeListener: PageChangeListener? = null

    fun setOnPageChangeListener(listener: PageChangeListener) {
        pageChangeListener = listener
    }

}
