/*
 * Click handler whose mode, fixed at construction, picks the action. Mode 0 moves a page range's
 * from page up by one, mode 1 moves its to page up by one, and any other mode passes the click to
 * the view's delete listener. After a page change, the view's page change listener is notified if
 * one is set.
 */
package app.split.ui;

import android.view.View;

import com.solmerel.signature.NewUI.Split.PageRangeItemView;

import kotlin.jvm.internal.Intrinsics;

public final class PageStepNextListener implements View.OnClickListener {
    public final int mode;
    public final PageRangeItemView panel;

    public PageStepNextListener(PageRangeItemView pageRangeItemView, int i) {
        this.mode = i;
        this.panel = pageRangeItemView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PageRangeItemView panel = this.panel;
                // Keeps from at most to: with from 3 and to 3, the click does nothing.
                if (panel.getFromPage() < panel.getToPage()) {
                    int newFrom = panel.getFromPage() + 1;
                    panel.setFromPage(newFrom);
                    PageRangeItemView.PageChangeListener listener = panel.pageChangeListener;
                    if (listener != null) {
                        listener.onPageChanged();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                PageRangeItemView panel2 = this.panel;
                // Keeps to at most the total page count.
                if (panel2.getToPage() < panel2.getTotalPages()) {
                    int newTo = panel2.getToPage() + 1;
                    panel2.setToPage(newTo);
                    PageRangeItemView.PageChangeListener listener2 = panel2.pageChangeListener;
                    if (listener2 != null) {
                        listener2.onPageChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                PageRangeItemView this$0 = this.panel;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                View.OnClickListener onClickListener = this$0.getDeleteClickListener();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                } else {
                    // Throws when no delete listener is set, so the throw null below is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("onClickListener");
                    throw null;
                }

        }


    }
}
