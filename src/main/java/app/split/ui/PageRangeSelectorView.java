/*
 * A layout that splits the pages lowerLimit..upperLimit into rangeCount consecutive ranges,
 * recomputed from scratch each time. setUpperLimit and the two static button handlers change the
 * inputs and call update, which rebuilds the list, writes it to rangeTextView and passes it to the
 * listener; the text views are assigned from outside and may be null.
 */
package app.split.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.split.model.PageRange;
import kotlin.jvm.functions.Function1;

/**
 * Splits the pages lowerLimit..upperLimit into rangeCount consecutive ranges of (nearly) equal
 * size; the add and delete buttons change rangeCount. rangeTextView shows the ranges, e.g.
 * "1-3, 4-6", and every change is reported to the listener with the new list.
 */
public final class PageRangeSelectorView extends LinearLayout {
    public int lowerLimit = 1;
    public int upperLimit = 1;
    public int rangeCount = 1;
    public TextView rangeTextView;
    public TextView separatorTextView;
    private Function1<List<PageRange>, ?> onPageRangeChanged;

    public PageRangeSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * rangeCount is left as it is when the limit shrinks; getPageRanges clamps it when it builds
     * the list.
     */
    public void setUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
        update();
    }

    public void setLabelTextView(String label) {
        if (separatorTextView != null) {
            separatorTextView.setText(label);
        }
    }

    public void setOnPageRangeChanged(Function1<List<PageRange>, ?> listener) {
        this.onPageRangeChanged = listener;
    }

    public List<PageRange> getPageRanges() {
        List<PageRange> ranges = new ArrayList<>();
        // With lowerLimit 1 and upperLimit 10 this gives 10 pages; fewer than 1 page returns an
        // empty list.
        int pages = upperLimit - lowerLimit + 1;
        if (pages < 1) {
            return ranges;
        }
        // The count is kept between 1 and the page count, so a rangeCount left larger than the
        // page count still gives one page per range.
        int count = Math.max(1, Math.min(rangeCount, pages));
        int start = lowerLimit;
        for (int i = 0; i < count; i++) {
            // The first pages % count ranges get one extra page: 10 pages in 3 ranges gives sizes
            // 4, 3, 3, which are 1-4, 5-7 and 8-10.
            int size = pages / count + (i < pages % count ? 1 : 0);
            ranges.add(new PageRange("Range " + (i + 1), start, start + size - 1));
            start += size;
        }
        return ranges;
    }

    private void update() {
        List<PageRange> ranges = getPageRanges();
        if (rangeTextView != null) {
            StringBuilder sb = new StringBuilder();
            for (PageRange range : ranges) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                // For the example above the text reads "1-4, 5-7, 8-10".
                sb.append(range.from).append('-').append(range.to);
            }
            rangeTextView.setText(sb);
        }
        if (onPageRangeChanged != null) {
            onPageRangeChanged.invoke(ranges);
        }
    }

    /** Delete button: one range fewer, never below one. */
    public static void handleClick(PageRangeSelectorView view) {
        if (view.rangeCount > 1) {
            view.rangeCount--;
            view.update();
        }
    }

    /** Add button: one range more, at most one per page. */
    public static void onAddRangeClicked(PageRangeSelectorView view) {
        // The bound is the page count, so with 5 pages the add button stops at 5 ranges.
        if (view.rangeCount < view.upperLimit - view.lowerLimit + 1) {
            view.rangeCount++;
            view.update();
        }
    }
}
