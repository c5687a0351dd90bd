/*
 * Builds a vertical editor of page ranges. init inflates the container and the add button.
 * addRangeView builds each item in code, wires its step and remove buttons, titles it by position
 * and appends it. getPageRanges reads the items back in display order. The PageRangesListener gets
 * the full list after each add and, through PageChangeForwarder, after each page change in an
 * item.
 */
package com.solmerel.signature.NewUI.Split

import app.click.DispatchingClickListener
import app.dialogs.ActionClickListener
import app.split.model.PageRange
import app.split.ui.PageRangesListener
import app.split.ui.PageStepNextListener
import app.split.ui.PageStepPrevListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.solmerel.signature.R
import com.google.android.material.card.MaterialCardView

class PageRangeView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {
    /**
     * The final toPage is the view's totalPages, not defaultToPage, because the totalPages setter
     * runs afterwards and copies itself into toPage. With totalPages 20, addRangeView(5) ends at 1
     * to 20.
     */
    fun addRangeView(defaultToPage: Int) {
        val context = this.context
        val rangeView = PageRangeItemView(context, null, 0)
        rangeView.setOrientation(LinearLayout.VERTICAL)
        LayoutInflater.from(context)
            .inflate(R.layout.item_page_range, rangeView, true)
        // The text views are assigned before the setters below run, because those setters
        // dereference them with !!.
        rangeView.titleView = rangeView.findViewById(R.id.tv_base_title_tv)
        rangeView.fromPageView = rangeView.findViewById(R.id.materialTextView)
        val fromUp =
            rangeView.findViewById<ImageView>(R.id.iv_from_add_button)
        val fromDown =
            rangeView.findViewById<ImageView>(R.id.iv_from_minus_button)
        rangeView.toPageView = rangeView.findViewById(R.id.materialTextViewTo)
        val toUp =
            rangeView.findViewById<ImageView>(R.id.iv_to_add_button)
        val toDown =
            rangeView.findViewById<ImageView>(R.id.iv_to_minus_button)
        val removeBtn =
            rangeView.findViewById<ImageView>(R.id.iv_remove_button)
        rangeView.buttonRemove = removeBtn

        fromUp.setOnClickListener(PageStepNextListener(rangeView, 0))
        fromDown.setOnClickListener(PageStepPrevListener(rangeView, 0))
        toUp.setOnClickListener(PageStepNextListener(rangeView, 1))
        toDown.setOnClickListener(PageStepPrevListener(rangeView, 1))
        removeBtn.setOnClickListener(PageStepNextListener(rangeView, 2))

        // The count is read before the new item is added. With two items already present, the new
        // one is titled "Range 3".
        val rangeNumber: Int = rangeContainer.childCount + 1
        rangeView.titleRange = "Range " + rangeNumber

        rangeView.fromPage = 1
        rangeView.toPage = defaultToPage
        rangeView.totalPages = this.totalPages

        rangeView.deleteClickListener = DispatchingClickListener(8, this, rangeView)
        rangeView.setOnPageChangeListener(PageChangeForwarder(this))

        rangeContainer.addView(rangeView)

        // The listener is notified after addView, so the list it receives includes the new range.
        if (pageRangesListener != null) {
            pageRangesListener!!.onPageRangesUpdated(this.getPageRanges())
        }
    }

    /**
     * Builds a new list on each call from the container's children in order. Children that are not
     * PageRangeItemView are skipped, and a null title becomes "Range".
     */
    fun getPageRanges(): MutableList<PageRange> {
        val ranges: MutableList<PageRange> = ArrayList<PageRange>()

        for (i in 0..<rangeContainer.getChildCount()) {
            val child = rangeContainer.getChildAt(i)
            if (child is PageRangeItemView) {
                var title = child.titleRange
                if (title == null) {
                    title = "Range"
                }
                val from: Int = child.fromPage
                val to: Int = child.toPage
                ranges.add(PageRange(title, from, to))
            }
        }

        return ranges
    }


    var pageRangesListener: PageRangesListener? = null


    fun setOnPageRangesUpdatedListener(listener: PageRangesListener) {
        this.pageRangesListener = listener
    }

    @JvmField
    var totalPages = 1
    /**
     * This is assigned in init, which runs before any caller can reach addRangeView or
     * getPageRanges.
     */
    val rangeContainer: LinearLayout

    /**
     * Each call appends another range and leaves the existing ones as they are. Calling it twice
     * gives two items.
     */
    fun setTotalPages(pages: Int) {
        this.totalPages = pages

        addRangeView(pages)
    }

    init {
        setOrientation(LinearLayout.VERTICAL)
        LayoutInflater.from(context).inflate(R.layout.view_range_selector, this, true)
        rangeContainer = this.findViewById<LinearLayout>(R.id.rangeContainer)
        val addButton = this.findViewById<MaterialCardView>(R.id.add_button_cl)
        addButton.setOnClickListener(ActionClickListener(12, this))
    }
}
