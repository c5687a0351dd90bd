/*
 * Click handler that lowers a page range's from page (mode 0) or its to page (any other mode) by
 * one, then notifies the view's page change listener if one is set.
 */
package app.split.ui;

import android.view.View;

import com.solmerel.signature.NewUI.Split.PageRangeItemView;

public final class PageStepPrevListener implements View.OnClickListener {
    public final int mode;
    public final PageRangeItemView panel;

    public PageStepPrevListener(PageRangeItemView pageRangeItemView, int i) {
        this.mode = i;
        this.panel = pageRangeItemView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PageRangeItemView panel = this.panel;
                // From never goes below page 1.
                if (panel.getFromPage() > 1) {
                    int newFrom = panel.getFromPage() - 1;
                    panel.setFromPage(newFrom);
                    PageRangeItemView.PageChangeListener listener = panel.pageChangeListener;
                    if (listener != null) {
                        listener.onPageChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                PageRangeItemView panel2 = this.panel;
                // To never goes below from: with from 4 and to 5, one click gives 4 and a second
                // click does nothing.
                if (panel2.getToPage() > panel2.getFromPage()) {
                    int newTo = panel2.getToPage() - 1;
                    panel2.setToPage(newTo);
                    PageRangeItemView.PageChangeListener listener2 = panel2.pageChangeListener;
                    if (listener2 != null) {
                        listener2.onPageChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
