/*
 * Handles a tap on the yellow swatch: applies a pale yellow at alpha 0x7a (122 of 255), saves the
 * swatch id, and records index 2 under trackNorvoFenColo for replay.
 */
package app.norvofen;

import android.graphics.Color;
import android.view.View;

import app.pool.ReaderHelpers;

public final class YellowHighlightClickListener implements View.OnClickListener {
    public final NorvoFenFragment fragment;
    public YellowHighlightClickListener(NorvoFenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NorvoFenFragment.applyColor(fragment, Color.parseColor("#7affff99"));
        NorvoFenFragment.saveColor(fragment, fragment.yellowSwatch.getId());
        ReaderHelpers.saveInt(fragment.preferences, "trackNorvoFenColo", 2);

    }
}
