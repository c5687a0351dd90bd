/*
 * Narrows the font list to the typed text: both a submitted query and every change of the search
 * text go to the adapter's filter, and returning true marks each event as handled.
 */
package app.editor2;

import android.widget.SearchView;

import fonts.FontListAdapter;

/**
 * Filters the font list as the search text changes.
 */
public final class FontSearchListener implements SearchView.OnQueryTextListener {
    public final FontListAdapter adapter;

    public FontSearchListener(FontListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return true;
    }
}
