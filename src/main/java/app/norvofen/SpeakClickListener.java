/*
 * Speaks the dialog's current title through its TextToSpeech engine on tap; SpeechInitListener
 * swaps that title for an English sample when the default locale is unusable.
 */
package app.norvofen;

import android.speech.tts.TextToSpeech;
import android.view.View;

public final class SpeakClickListener implements View.OnClickListener {
    public final TtsSettingsDialog fragment;
    public SpeakClickListener(TtsSettingsDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Each tap cuts off speech already playing.
        this.fragment.tts.speak(this.fragment.title, TextToSpeech.QUEUE_FLUSH, null, null);
    }
}
