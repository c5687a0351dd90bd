package app.norvofen;

import android.graphics.Color;
import android.view.View;

import app.pool.ReaderHelpers;

public final class GreenHighlightListener implements View.OnClickListener {
    /**
     * Saves the sixth swatch's view id through saveColor and records 6 under
     * "trackNorvoFenColo". Code reading this key must use exactly this spelling.
     */
    public void onClick(View v) {
        String colorBackground = "#99cd21ff";


        NorvoFenFragment penFragment = this.host;
        NorvoFenFragment.applyColor(penFragment, Color.parseColor(colorBackground));
        NorvoFenFragment.saveColor(penFragment, penFragment.sixthSwatch.getId());

        ReaderHelpers.saveInt(penFragment.preferences, "trackNorvoFenColo", 6);
    }

    public final NorvoFenFragment host;

    public GreenHighlightListener(NorvoFenFragment host) {
        this.host = host;
    }
}
