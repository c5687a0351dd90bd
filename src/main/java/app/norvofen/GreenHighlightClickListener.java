/*
 * Handles a tap on the green swatch: applies a light green at alpha 0x7a (122 of 255), saves the
 * swatch id, and records index 3 under trackNorvoFenColo for replay.
 */
package app.norvofen;

import android.graphics.Color;
import android.view.View;

import app.pool.ReaderHelpers;

public final class GreenHighlightClickListener implements View.OnClickListener {
    public final NorvoFenFragment fragment;
    public GreenHighlightClickListener(NorvoFenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NorvoFenFragment.applyColor(fragment, Color.parseColor("#7a90ee90"));
        NorvoFenFragment.saveColor(fragment, fragment.greenSwatch.getId());
        ReaderHelpers.saveInt(fragment.preferences, "trackNorvoFenColo", 3);

    }
}
