/*
 * Selects the gray pen cover in PenSettingsFragment. It marks that cover as checked, stores gray
 * as the pen color and records the choice so onCreateView restores it.
 */
package app.norvofen;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.solmerel.signature.documenteditor.pdfeditor.R;

import app.pool.ReaderHelpers;

public final class GrayCoverClickListener implements View.OnClickListener {
    public void onClick(View v) {
        PenSettingsFragment penSettingsFragment = this.host;

        penSettingsFragment.selectCover(penSettingsFragment.grayCover,
                R.drawable.ic_check_grey_24dp);

        penSettingsFragment.saveCoverColor(Color.parseColor("#808080"));
        int selectedViewId = penSettingsFragment.grayCover.getId();
        SharedPreferences.Editor editor = penSettingsFragment.prefs.edit();
        // onCreateView reads this view id to decide which cover to mark.
        editor.putInt("selectedCoverColor", selectedViewId);
        editor.apply();
        // A 0 in "track" makes onCreateView replay a click on the gray cover.
        ReaderHelpers.saveInt(penSettingsFragment.prefs, "track", 0);
    }

    public final PenSettingsFragment host;

    public GrayCoverClickListener(PenSettingsFragment host) {
        this.host = host;
    }
}
