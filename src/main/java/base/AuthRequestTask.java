package base;

import app.conversion.BaseMultipartRequest;

import com.solmerel.signature.doc2pdf.Pdf2DocActivity;

/**
 * What the converter screen hands to its authResultLauncher: the upload request waiting for the
 * result and the screen that started it (app.callbacks.DispatchRunnable kind 19).
 */
public final class AuthRequestTask {
    public final BaseMultipartRequest request;
    public final Pdf2DocActivity activity;

    public AuthRequestTask(BaseMultipartRequest request, Pdf2DocActivity activity) {
        this.request = request;
        this.activity = activity;
    }
}
