package app.editor2;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

import com.solmerel.signature.StampMaker.stamp.StampText;

/**
 * Receives a downloadable font requested for a text element of a stamp template and applies it.
 */
public final class TextToSpeechFragment extends FontsContractCompat.FontRequestCallback {
    public final int kind;
    public final StampText stampText;

    public TextToSpeechFragment(int kind, StampText stampText) {
        this.kind = kind;
        this.stampText = stampText;
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        stampText.setTypeface(typeface);
    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
    }
}
