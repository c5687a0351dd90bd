/*
 * Handles a tap on the red swatch: applies a red tone at alpha 0xb0 (176 of 255), saves the swatch
 * id, and records index 1 under trackNorvoFenColo for replay.
 */
package app.norvofen;

import android.graphics.Color;
import android.view.View;

import app.pool.ReaderHelpers;

public final class RedHighlightClickListener implements View.OnClickListener {
    public final NorvoFenFragment fragment;
    public RedHighlightClickListener(NorvoFenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NorvoFenFragment.applyColor(fragment, Color.parseColor("#b0ff6961"));
        NorvoFenFragment.saveColor(fragment, fragment.redSwatch.getId());
        ReaderHelpers.saveInt(fragment.preferences, "trackNorvoFenColo", 1);

    }
}
