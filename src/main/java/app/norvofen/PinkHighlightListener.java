package app.norvofen;

import android.graphics.Color;
import android.view.View;

import app.pool.ReaderHelpers;

public final class PinkHighlightListener implements View.OnClickListener {
    /**
     * Saves the seventh swatch's view id through saveColor and records 5 under
     * "trackNorvoFenColo". Code reading this key must use exactly this spelling.
     */
    public void onClick(View v) {
        String colorBackground = "#99215cff";


        NorvoFenFragment penFragmentHost2 = this.host;
        NorvoFenFragment.applyColor(penFragmentHost2, Color.parseColor(colorBackground));
        NorvoFenFragment.saveColor(penFragmentHost2, penFragmentHost2.seventhSwatch.getId());

        ReaderHelpers.saveInt(this.host.preferences, "trackNorvoFenColo", 5);
    }

    public final NorvoFenFragment host;

    public PinkHighlightListener(NorvoFenFragment host) {
        this.host = host;
    }
}
