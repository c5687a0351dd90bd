/*
 * Passes a page change in one range item on to the PageRangeView's listener as the full recomputed
 * range list, if a listener is set.
 */
package com.solmerel.signature.NewUI.Split

class PageChangeForwarder(private val pageRangeView: PageRangeView) :
    PageRangeItemView.PageChangeListener {
    override fun onPageChanged() {
        if (pageRangeView.pageRangesListener != null) {
            pageRangeView.pageRangesListener!!
                .onPageRangesUpdated(pageRangeView.getPageRanges())
        }
    }
}
