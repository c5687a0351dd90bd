package app.color;

/**
 * Told of the colour picked in a colour sheet.
 */
public interface ColorSelectionListener {
    void onColorChanged(int color);
}
