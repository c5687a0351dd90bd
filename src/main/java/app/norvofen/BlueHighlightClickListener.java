/*
 * Handles a tap on the blue swatch: applies a light blue at alpha 0x99 (153 of 255), saves the
 * swatch id, and passes index 4 to ReaderHelpers.saveInt under trackNorvoFenColo.
 */
package app.norvofen;

import android.graphics.Color;
import android.view.View;

import app.pool.ReaderHelpers;

public final class BlueHighlightClickListener implements View.OnClickListener {
    public final NorvoFenFragment fragment;
    public BlueHighlightClickListener(NorvoFenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NorvoFenFragment.applyColor(fragment, Color.parseColor("#99add8e6"));
        NorvoFenFragment.saveColor(fragment, fragment.blueSwatch.getId());
        ReaderHelpers.saveInt(fragment.preferences, "trackNorvoFenColo", 4);

    }
}
