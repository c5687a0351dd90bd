package colors;

import app.listeners.IndexListener;

/**
 * A colour pad listener that names its callback onColorSelected.
 */
public interface ColorViewListener extends IndexListener {
    void onColorSelected(int color);

    @Override
    default void onSelected(int color) {
        onColorSelected(color);
    }
}
