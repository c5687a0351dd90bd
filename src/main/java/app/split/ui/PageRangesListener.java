package app.split.ui;

import java.util.List;

import app.split.model.PageRange;

/** Told the full list of ranges each time the range view changes. */
public interface PageRangesListener {
    void onPageRangesUpdated(List<PageRange> pageRanges);
}
