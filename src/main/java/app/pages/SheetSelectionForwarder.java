package app.pages;

import app.gradient.GradientSwatch;
import app.gradient.SwatchAdapter;

// Forwards a swatch picked in SwatchAdapter to the sheet's listener.
public final class SheetSelectionForwarder implements SwatchAdapter.OnSwatchSelectedListener {
    public final ColorPickerSheet sheet;

    public SheetSelectionForwarder(ColorPickerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onSwatchSelected(GradientSwatch gradient) {
        sheet.sheetListener.onGradientSelected(gradient);
    }
}
