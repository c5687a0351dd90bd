package callbacks;

import app.gradient.GradientSwatch;

/**
 * Host of a ColorPickerSheet; receives the colour or gradient picked in the sheet.
 */
public interface SheetListener {
    void onColorSelected(int color);

    void onGradientSelected(GradientSwatch gradient);
}
