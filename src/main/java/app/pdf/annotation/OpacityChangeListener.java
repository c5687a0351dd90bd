/*
 * Applies an opacity slider value to the selected swatch color, then updates the label, the swatch
 * background, the stored color and the PDF view.
 */
package app.pdf.annotation;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

public final class OpacityChangeListener implements Slider.OnChangeListener {

    public final ColorPickerController controller;
    public final LinearLayout swatchRow;
    public final TextView valueLabel;

    public OpacityChangeListener(ColorPickerController controller, TextView valueLabel, LinearLayout swatchRow) {
        this.controller = controller;
        this.valueLabel = valueLabel;
        this.swatchRow = swatchRow;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean isFromUser) {
        valueLabel.setText(String.format("%d%%", (int) value));

        // The value is read as a percentage and scaled to an 8-bit alpha, so 50 gives round(127.5)
        // = 128 and 100 gives 255. The result overwrites the color selectSwatch saved, and
        // selectedIndex must not be negative.
        int alpha = (int) Math.round(value * 2.55);
        int base = controller.colors[controller.selectedIndex];
        int withAlpha = Color.argb(alpha, Color.red(base), Color.green(base), Color.blue(base));

        int swatchPos = controller.selectedIndex;
        swatchRow.getChildAt(swatchPos).setBackgroundColor(withAlpha);
        controller.prefs.edit().putInt(String.valueOf(2131362813), withAlpha).apply();
        controller.refreshPdfView();
    }
}
