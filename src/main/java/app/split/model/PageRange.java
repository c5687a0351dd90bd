package app.split.model;

/** One range of pages, 1-based and inclusive, with its label (e.g. "Range 1"). */
public final class PageRange {
    public final String label;
    public final int from;
    public final int to;

    public PageRange(String label, int from, int to) {
        this.label = label;
        this.from = from;
        this.to = to;
    }
}
