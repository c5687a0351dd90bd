/*
 * Turns the opacity bar's progress into the selected sticker's alpha and redraws it; with no
 * sticker selected, the bar does nothing.
 */
package app.autosign.listeners;

import android.widget.SeekBar;

import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

import app.sticker.Sticker;

/**
 * Opacity bar of the typed-signature screen: progress 0..100 is the current sticker's opacity.
 */
public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AutoSignActivity activity;

    public OpacitySeekListener(AutoSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker sticker = activity.stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        // Progress is clamped to 0..100, scaled to 0..255 and rounded; for example, 50 gives
        // 127.5, which rounds to 128.
        sticker.setAlpha(Math.round(255 * Math.max(0, Math.min(100, progress)) / 100f));
        activity.stickerView.updateSticker(sticker);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
