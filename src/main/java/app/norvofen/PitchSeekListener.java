/*
 * Seek bar listener that turns the pitch bar's progress into a pitch factor, applies it to the
 * dialog's speech engine and stores it under "pitch".
 */
package app.norvofen;

import android.widget.SeekBar;

public final class PitchSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TtsSettingsDialog dialog;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress 0 becomes 10, so the factor is at least 0.1; progress 150 gives 1.5.
        if (i == 0) {
            i = 10;
        }
        float f = ((float) i) / 100.0f;
        TtsSettingsDialog ttsSettingsDialog = this.dialog;
        ttsSettingsDialog.tts.setPitch(f);
        ttsSettingsDialog.prefs.edit().putFloat("pitch", f).apply();
    }

    public PitchSeekListener(TtsSettingsDialog ttsSettingsDialog) {
        this.dialog = ttsSettingsDialog;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
