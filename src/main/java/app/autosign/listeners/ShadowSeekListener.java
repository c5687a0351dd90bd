/*
 * Sets letter spacing on the selected text sticker from the spacing bar and rebuilds its layout;
 * other kinds of sticker are ignored.
 */
package app.autosign.listeners;

import android.widget.SeekBar;

import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

import app.sticker.Sticker;
import app.sticker.StickerText;

/**
 * Spacing bar of the typed-signature screen: progress 0..100 is the letter spacing (0 to 1 em) of
 * the current text sticker.
 */
public final class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AutoSignActivity activity;

    public ShadowSeekListener(AutoSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker sticker = activity.stickerView.getCurrentSticker();
        if (!(sticker instanceof StickerText)) {
            return;
        }
        StickerText text = (StickerText) sticker;
        // Clamped to 0..100 and divided by 100, so progress 25 gives 0.25 em.
        float spacing = Math.max(0, Math.min(100, progress)) / 100f;
        // The fill and stroke paints get the same spacing, so the outline stays over the letters.
        text.fillPaint.setLetterSpacing(spacing);
        text.strokePaint.setLetterSpacing(spacing);
        // The layout is rebuilt because spacing changes how wide the text is.
        text.updateLayout();
        activity.stickerView.updateSticker(sticker);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
