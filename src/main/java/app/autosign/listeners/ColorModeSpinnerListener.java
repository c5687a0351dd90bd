/*
 * Toggles between a solid ColorView and a gradient swatch RecyclerView as the spinner selection
 * changes. Position 0 shows the colour view, and every other position shows the swatch list. Both
 * views and the raw position then go to the activity's static setupColorPicker with true as its
 * flag.
 */
package app.autosign.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.ColorPicker.ColorView;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

/**
 * Spinner selection listener: toggles between solid color and gradient swatch views.
 */
public final class ColorModeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AutoSignActivity activity;
    public final ColorView colorView;
    public final RecyclerView recyclerView;

    public ColorModeSpinnerListener(AutoSignActivity activity, ColorView colorView, RecyclerView recyclerView) {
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
        // The true flag is the only difference from the call in ColorModeSelectedListener.
        AutoSignActivity.setupColorPicker(this.activity, true, position, this.colorView, this.recyclerView);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
