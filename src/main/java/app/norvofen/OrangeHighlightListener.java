package app.norvofen;

import android.graphics.Color;
import android.view.View;

import app.pool.ReaderHelpers;

public final class OrangeHighlightListener implements View.OnClickListener {
    /**
     * Saves the eighth swatch's view id through saveColor and records 7 under
     * "trackNorvoFenColo". Code reading this key must use exactly this spelling.
     */
    public void onClick(View v) {
        String colorBackground = "#99ff8921";


        NorvoFenFragment penFragmentHost2 = this.host;
        NorvoFenFragment.applyColor(penFragmentHost2, Color.parseColor(colorBackground));
        NorvoFenFragment.saveColor(penFragmentHost2, penFragmentHost2.eighthSwatch.getId());

        ReaderHelpers.saveInt(this.host.preferences, "trackNorvoFenColo", 7);
    }

    public final NorvoFenFragment host;

    public OrangeHighlightListener(NorvoFenFragment host) {
        this.host = host;
    }
}
