/*
 * Queues a one-time PdfToImageWorker for the PDF at the stored Uri's path and watches its state.
 * The input data carries the path under "PDF_PATH" and a password entry under "PDF_PASSWORD". The
 * work's LiveData is observed with the activity as lifecycle owner, so updates stop once the
 * activity is destroyed. Each update goes to an ActionObserver built with code 3 and this
 * listener.
 */
package app.signature.async;

import android.net.Uri;
import android.view.View;

import androidx.work.Data;

import com.solmerel.signature.Activities.ScanSign.PdfSignatureView;
import com.solmerel.signature.documenteditor.pdfeditor.worker.PdfToImageWorker;
import app.share.ActionObserver;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.HashMap;

public final class PdfToImageClickListener implements View.OnClickListener {
    public final Uri fileUri;

    public final PdfSignatureView pdfSignatureView;

    public PdfToImageClickListener(PdfSignatureView pdfSignatureView, Uri uri) {
        this.pdfSignatureView = pdfSignatureView;
        this.fileUri = uri;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String path = this.fileUri.getPath();
        HashMap hashMap = new HashMap();
        hashMap.put("PDF_PATH", path);
        hashMap.put("PDF_PASSWORD", "");
        Data data = new Data(hashMap);
        // Serializing checks that the input fits WorkManager's data size limit and throws if it
        // does not; the bytes themselves are not kept.
        Data.toByteArrayInternal(data);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(PdfToImageWorker.class);
        builder.setInputData(data);
        OneTimeWorkRequest request = builder.build();
        PdfSignatureView pdfSignatureView = this.pdfSignatureView;
        WorkManager.getInstance(pdfSignatureView).enqueue(request);
        // The observer is added after enqueue, and because LiveData delivers its latest value on
        // first observation, no state is missed.
        WorkManager.getInstance(pdfSignatureView).getWorkInfoByIdLiveData(request.getId()).observe(pdfSignatureView, new ActionObserver(3, this));
    }
}
