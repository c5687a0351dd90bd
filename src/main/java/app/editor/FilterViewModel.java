/*
 * ViewModel holding the filter list; getFilters fills it on the first call and returns the same
 * list afterwards.
 */
package app.editor;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public final class FilterViewModel extends ViewModel {
    public final ArrayList<FilterItem> filters = new ArrayList<>();

    public final ArrayList<FilterItem> getFilters() {
        // A non-empty list means it is already filled, so repeat calls add no duplicates.
        if (!filters.isEmpty()) {
            return filters;
        }
        // Type codes do not follow list position; e.g. B / W is 4 while Brightness is 2.
        filters.add(new FilterItem("Original", 0));
        filters.add(new FilterItem("B / W", 4));
        filters.add(new FilterItem("Brightness", 2));
        filters.add(new FilterItem("Color", 3));
        filters.add(new FilterItem("Sharp Black", 5));
        filters.add(new FilterItem("Magic Color", 6));
        return filters;
    }
}
