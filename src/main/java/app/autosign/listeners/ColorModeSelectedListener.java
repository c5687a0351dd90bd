/*
 * Switches the colour sheet between a solid colour picker and a gradient swatch list as the
 * spinner selection changes. Position 0 shows the ColorView and hides the RecyclerView, and any
 * other position does the reverse. Both views and the raw position are then passed to the
 * activity's static setupColorPicker with false as its flag. This is the same call
 * ColorModeSpinnerListener makes with true.
 */
package app.autosign.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.ColorPicker.ColorView;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

/**
 * Handles color mode spinner selection.
 * Shows the solid color view for the first item and the gradient list otherwise.
 */
public final class ColorModeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final AutoSignActivity activity;
    public final ColorView colorView;
    public final RecyclerView recyclerView;

    public ColorModeSelectedListener(AutoSignActivity activity, ColorView colorView, RecyclerView recyclerView) {
        this.activity = activity;
        this.colorView = colorView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            colorView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            colorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Setup runs after the visibility change on every selection report, including the
        // spinner's first one.
        AutoSignActivity.setupColorPicker(this.activity, false, position, this.colorView, this.recyclerView);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
