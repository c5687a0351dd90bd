/*
 * Starts a PdfToImageCoroutine on the IO dispatcher and passes it the activity's current PDFView,
 * the activity, an empty list and a new FileSharingHelper. The click returns as soon as the job is
 * launched. The try only covers launching, and its failures go to Crashlytics, while exceptions
 * thrown inside the coroutine never reach this catch.
 */
package app.signature.async;

import android.view.View;

import com.solmerel.signature.Activities.ScanSign.PdfSignatureView;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import app.share.FileSharingHelper;
import app.share.PdfToImageCoroutine;

import java.util.ArrayList;

public final class PdfProcessClickListener implements View.OnClickListener {
    public final PdfSignatureView pdfSignatureView;

    public PdfProcessClickListener(PdfSignatureView pdfSignatureView) {
        this.pdfSignatureView = pdfSignatureView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FileSharingHelper fileSharingHelper = new FileSharingHelper();
        PdfSignatureView pdfSignatureView = this.pdfSignatureView;
        PDFView pdfView = pdfSignatureView.pdfView;
        try {
            ArrayList arrayList = new ArrayList();
            // Each tap creates a new scope and a separate job that nothing here cancels, and the
            // PDFView reference is read on the main thread before the work moves to IO.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfToImageCoroutine(pdfView, pdfSignatureView, arrayList, fileSharingHelper, null));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
