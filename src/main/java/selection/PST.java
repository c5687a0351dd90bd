package selection;

import java.util.ArrayList;
import java.util.List;

import app.pdf.pages.PdfPageAdapter;
import app.selection.PageSelectionListener;
import app.split.ui.PageRangeItem;

/**
 * Page selection of a PdfPageAdapter (kind 1): keeps each item's flag and the adapter's list of
 * selected page numbers up to date and reports the new range string to the adapter's callback.
 */
public final class PST implements PageSelectionListener {
    public final int kind;
    public final PdfPageAdapter adapter;

    public PST(int kind, PdfPageAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelectionChanged(boolean selected, int position) {
        if (position < 0 || position >= adapter.getPages().size()) {
            return;
        }
        PageRangeItem item = adapter.getPages().get(position);
        if (item.selected == selected) {
            return;
        }
        item.selected = selected;
        List<Integer> pages = new ArrayList<>(adapter.getSelected());
        if (selected) {
            if (!pages.contains(item.page)) {
                pages.add(item.page);
            }
        } else {
            pages.remove(Integer.valueOf(item.page));
        }
        adapter.setSelected(pages);
        adapter.notifyItemChanged(position);
        if (adapter.getCallback() != null) {
            adapter.getCallback().onSelectionChanged(adapter.toRangeString());
        }
    }
}
