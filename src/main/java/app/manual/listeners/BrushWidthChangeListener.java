package app.manual.listeners;

import android.widget.SeekBar;

import com.solmerel.signature.New_UI.ManualSign.ManualActivity;

import app.common.AppSettings;

/**
 * Pen sheet of the hand-drawn signature: the pen width (0-100) is stored and the pen is set up again.
 */
public final class BrushWidthChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final ManualActivity activity;

    public BrushWidthChangeListener(ManualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppSettings.maxWidth = progress;
        activity.applyDefaultFont();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
