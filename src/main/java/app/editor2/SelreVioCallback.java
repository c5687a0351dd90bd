/*
 * Bridges a swatch adapter to the color sheet's host. Each swatch tap is passed to onItemPicked on
 * whatever listener the sheet holds at that moment.
 */
package app.editor2;

import app.gradient.GradientSwatch;
import app.gradient.SwatchAdapter;

public final class SelreVioCallback implements SwatchAdapter.OnSwatchSelectedListener {
    public final ColorPickerSheet sheet;

    public SelreVioCallback(ColorPickerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onSwatchSelected(GradientSwatch o) {
        this.sheet.listener.onItemPicked(o);
    }
}
