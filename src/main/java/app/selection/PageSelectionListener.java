package app.selection;

/** Told when the page at position is checked or unchecked. */
public interface PageSelectionListener {
    void onPageSelectionChanged(boolean selected, int position);
}
