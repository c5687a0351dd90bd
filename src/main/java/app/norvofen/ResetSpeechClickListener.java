/*
 * Restores the default speech settings on tap: rate and pitch return to 1.0 in the preferences
 * SpeechInitListener reads, on both bars (progress 100), and on the live engine at once.
 */
package app.norvofen;

import android.view.View;

public final class ResetSpeechClickListener implements View.OnClickListener {
    public final TtsSettingsDialog fragment;
    public ResetSpeechClickListener(TtsSettingsDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.prefs.edit().putFloat("speechRate", 1.0f).apply();
        this.fragment.speechRateBar.setProgress(100);
        this.fragment.prefs.edit().putFloat("pitch", 1.0f).apply();
        this.fragment.pitchBar.setProgress(100);
        this.fragment.tts.setSpeechRate(1.0f);
        this.fragment.tts.setPitch(1.0f);
    }
}
