/*
 * Seek bar listener that turns the rate bar's progress into a speech-rate factor, applies it to
 * the dialog's engine and stores it under "speechRate".
 */
package app.norvofen;

import android.widget.SeekBar;

public final class SpeechRateSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TtsSettingsDialog dialog;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress 0 is raised to 10, which gives a floor of 0.1; the maximum of 400 set by the
        // dialog gives 4.0.
        if (i == 0) {
            i = 10;
        }
        float f = ((float) i) / 100.0f;
        TtsSettingsDialog ttsSettingsDialog = this.dialog;
        ttsSettingsDialog.tts.setSpeechRate(f);
        ttsSettingsDialog.prefs.edit().putFloat("speechRate", f).apply();
    }

    public SpeechRateSeekListener(TtsSettingsDialog ttsSettingsDialog) {
        this.dialog = ttsSettingsDialog;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
