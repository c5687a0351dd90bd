/*
 * Shows the slider value as whole points and stores it as an int under 2131362813 with "_size"
 * appended, then refreshes the PDF view. The label rounds while the stored int truncates, so 12.6
 * shows "13pt" but saves 12.
 */
package app.pdf.annotation;

import android.widget.TextView;

import com.google.android.material.slider.Slider;

import java.util.Locale;

public final class TextSizeChangeListener implements Slider.OnChangeListener {

    public final ColorPickerController controller;
    public final TextView valueLabel;

    public TextSizeChangeListener(ColorPickerController controller, TextView valueLabel) {
        this.controller = controller;
        this.valueLabel = valueLabel;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean isFromUser) {
        valueLabel.setText(String.format(Locale.getDefault(), "%.0fpt", value));

        controller.prefs.edit().putInt(2131362813 + "_size", (int) value).apply();
        controller.refreshPdfView();
    }
}
