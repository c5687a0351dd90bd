/*
 * Callbacks the sheet's host implements to receive color picks, clear requests and swatch choices.
 */
package app.editor2;

import app.gradient.GradientSwatch;

public interface SelreVioListener {
    void onColorChanged(int color);

    void onClearClicked();

    void onItemPicked(GradientSwatch item);
}
