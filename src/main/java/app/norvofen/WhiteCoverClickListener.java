/*
 * Selects the white pen cover in PenSettingsFragment. It marks that cover with the white check
 * icon, stores white as the pen color and records the choice so onCreateView restores it.
 */
package app.norvofen;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.solmerel.signature.documenteditor.pdfeditor.R;

import app.pool.ReaderHelpers;

public final class WhiteCoverClickListener implements View.OnClickListener {
    public void onClick(View v) {
        PenSettingsFragment penSettingsFragment = this.host;
        penSettingsFragment.selectCover(penSettingsFragment.whiteCover, R.drawable.ic_baseline_check_circle_outline_24);
        penSettingsFragment.saveCoverColor(Color.parseColor("#ffffff"));

        int selectedViewId = penSettingsFragment.whiteCover.getId();
        SharedPreferences.Editor editor = penSettingsFragment.prefs.edit();
        // onCreateView reads this id to mark the white cover with its own check icon.
        editor.putInt("selectedCoverColor", selectedViewId);
        editor.apply();

        // A 1 in "track" makes onCreateView replay a click on the white cover.
        ReaderHelpers.saveInt(penSettingsFragment.prefs, "track", 1);
    }

    public final PenSettingsFragment host;

    public WhiteCoverClickListener(PenSettingsFragment host) {
        this.host = host;
    }
}
