package app.autosign.listeners;

import android.widget.SeekBar;

import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

import app.sticker.Sticker;

/**
 * Size bar of the typed-signature screen: scales the current sticker about its centre so that
 * progress 50 is its size when added, 0 a tenth of it and 100 twice it.
 */
public final class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AutoSignActivity activity;

    public SizeSeekListener(AutoSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker sticker = activity.stickerView.getCurrentSticker();
        if (sticker == null || sticker.locked) {
            return;
        }
        float target = Math.max(0.1f, progress / 50f);
        float current = sticker.getScale(sticker.matrix);
        if (current <= 0f) {
            return;
        }
        float factor = target / current;
        float[] center = {sticker.getWidth() / 2f, sticker.getHeight2() / 2f};
        sticker.matrix.mapPoints(center);
        sticker.matrix.postScale(factor, factor, center[0], center[1]);
        activity.stickerView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
