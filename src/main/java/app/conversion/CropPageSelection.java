package app.conversion;

import com.solmerel.signature.doc2pdf.Pdf2DocActivity;

import ads.AdShownCallback;

/** After the ad shown when the converted file is downloaded, the file is opened. */
public final class CropPageSelection extends AdShownCallback {
    public final Pdf2DocActivity activity;
    public final int kind;

    public CropPageSelection(Pdf2DocActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdShown() {
        activity.openReaderWhenResumed = true;
        activity.onResume();
    }
}
