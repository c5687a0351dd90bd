/*
 * Dialog for text-to-speech settings, with rate and pitch seek bars, an engine row, a voice row
 * and a close row. It either builds its own speech engine or reuses one passed in. The bars start
 * from the stored "speechRate" and "pitch" factors, and the listeners it installs write changes
 * back to both the engine and the preferences through the dialog's fields.
 */
package app.norvofen;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.solmerel.signature.R;

public final class TtsSettingsDialog extends Dialog {
    public final LinearLayout closeButton;
    public final LinearLayout engineRow;
    public final SharedPreferences prefs;
    public final SeekBar speechRateBar;
    public String title;
    public final TextToSpeech tts;
    // true when an existing TextToSpeech instance was passed in
    public boolean sharedTts;
    public final LinearLayout voiceRow;
    public final SeekBar pitchBar;

    public TtsSettingsDialog(Context context, TextToSpeech textToSpeech) {
        super(context, 2132017451);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.title = context.getString(2131952081);
        if (textToSpeech == null) {
            // A fresh engine is given an init listener that receives this dialog.
            this.tts = new TextToSpeech(context, new SpeechInitListener(this));
        } else {
            this.tts = textToSpeech;
            this.sharedTts = true;
        }
        setContentView(2131558877);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        View decorView = window.getDecorView();
        this.engineRow = (LinearLayout) decorView.findViewById(R.id.engineRow);
        this.voiceRow = (LinearLayout) decorView.findViewById(R.id.voiceRow);
        this.speechRateBar = (SeekBar) decorView.findViewById(R.id.speechRateBar);
        this.pitchBar = (SeekBar) decorView.findViewById(R.id.pitchBar);
        this.closeButton = (LinearLayout) decorView.findViewById(R.id.btExit);
        if (this.sharedTts) {
            // A passed-in engine hides the engine row.
            this.engineRow.setVisibility(View.GONE);
        }
        this.engineRow.setOnClickListener(new SpeakClickListener(this));
        this.voiceRow.setOnClickListener(new ResetSpeechClickListener(this));
        // Stored factors become bar progress: the default 1.0 gives 100 and 2.5 gives 250.
        int i = (int) (this.prefs.getFloat("speechRate", 1.0f) * 100.0f);
        // setMax comes before setProgress because a SeekBar starts with a maximum of 100 and would
        // clamp 250 down to 100.
        this.speechRateBar.setMax(400);
        this.speechRateBar.setProgress(i);
        // Listeners are attached after the bars are positioned, so the initial setProgress calls
        // do not rewrite the preferences or the engine.
        this.speechRateBar.setOnSeekBarChangeListener(new SpeechRateSeekListener(this));
        int i2 = (int) (this.prefs.getFloat("pitch", 1.0f) * 100.0f);
        this.pitchBar.setMax(400);
        this.pitchBar.setProgress(i2);
        this.pitchBar.setOnSeekBarChangeListener(new PitchSeekListener(this));
        this.closeButton.setOnClickListener(new DialogDismissListener(this));
    }
}
