package app.listeners;

/**
 * Callback that receives an index.
 */
public interface IndexListener {
    /**
     * Called with the chosen position; the interface puts no range on it.
     */
    void onSelected(int index);
}
