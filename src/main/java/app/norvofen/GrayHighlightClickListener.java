/*
 * Handles a tap on the gray swatch: applies a faint gray at alpha 0x52 (82 of 255), saves the
 * swatch id, and records index 0, the index onCreateView falls back to.
 */
package app.norvofen;

import android.graphics.Color;
import android.view.View;

import app.pool.ReaderHelpers;

public final class GrayHighlightClickListener implements View.OnClickListener {
    public final NorvoFenFragment fragment;
    public GrayHighlightClickListener(NorvoFenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NorvoFenFragment.applyColor(fragment, Color.parseColor("#52d3d3d3"));
        NorvoFenFragment.saveColor(fragment, fragment.graySwatch.getId());
        ReaderHelpers.saveInt(fragment.preferences, "trackNorvoFenColo", 0);

    }
}
