package app.split.ui;

/** One page (1-based) in the page selection list, and whether it is selected. */
public final class PageRangeItem {
    public final int page;
    public boolean selected;

    public PageRangeItem(int page, boolean selected) {
        this.page = page;
        this.selected = selected;
    }
}
