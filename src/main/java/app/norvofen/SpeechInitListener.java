/*
 * Runs once the dialog's TextToSpeech engine has finished starting: on success it applies the
 * stored rate and pitch, each defaulting to 1.0, and checks that the device locale is usable.
 */
package app.norvofen;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class SpeechInitListener implements TextToSpeech.OnInitListener {
    public final TtsSettingsDialog fragment;
    public SpeechInitListener(TtsSettingsDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInit(int i) {
        int langAvailable;
        // 0 is TextToSpeech.SUCCESS; on any other code the engine is left untouched.
        if (i == 0) {
            this.fragment.tts.setSpeechRate(this.fragment.prefs.getFloat("speechRate", 1f));
            this.fragment.tts.setPitch(this.fragment.prefs.getFloat("pitch", 1f));
            langAvailable = this.fragment.tts.isLanguageAvailable(Locale.getDefault());
             // Codes 0, 1 and 2 mean the locale's language is usable; a negative code such as
             // LANG_MISSING_DATA (-1) switches both the spoken sample and the engine to English.
             if (!(langAvailable == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
                    langAvailable == TextToSpeech.LANG_AVAILABLE ||
                    langAvailable == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE)) {
                this.fragment.title = "This is an example of speech sentences in english.";
                this.fragment.tts.setLanguage(Locale.ENGLISH);
            }

        }
    }
}
