package splitmodel;

/** Told the selected pages as a range string, e.g. "1-3,5". */
public interface SelectionCallback {
    void onSelectionChanged(String selectionString);
}
