/*
 * Turns a click on a swatch into that swatch's position in the row and asks the controller to
 * select it. The call is skipped when that swatch is already selected, so the color is not saved
 * again.
 */
package app.pdf.annotation;

import android.view.View;
import android.widget.LinearLayout;

public final class ColorSwatchClickListener implements View.OnClickListener {
    public final ColorPickerController controller;
    public final LinearLayout swatchRow;

    public ColorSwatchClickListener(ColorPickerController controller, LinearLayout swatchRow) {
        this.controller = controller;
        this.swatchRow = swatchRow;
    }

    @Override
    public void onClick(View v) {
        int index = swatchRow.indexOfChild(v);
        if (index != controller.selectedIndex) {
            controller.selectSwatch(index);
        }
    }
}
