/*
 * Opens a SignDoc2PdfActivity's stored documentUri on click. Both kinds skip the call when
 * documentUri is null, otherwise call openDocument, and catch any exception it throws. They differ
 * only in handling that exception: kind 0 prints its stack trace, while other kinds drop it
 * without any output.
 */
package app.conversion;

import android.net.Uri;
import android.view.View;

import com.solmerel.signature.doc2pdf.SignDoc2PdfActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UploadClickListener implements View.OnClickListener {
    public final SignDoc2PdfActivity activity;
    public final int kind;

    public UploadClickListener(SignDoc2PdfActivity signDoc2PdfActivity, int kind) {
        this.kind = kind;
        this.activity = signDoc2PdfActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SignDoc2PdfActivity signDoc2pdfActivity = this.activity;
                int flag = SignDoc2PdfActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(signDoc2pdfActivity, "this$0");
                try {
                    // The field is read into a local first, so openDocument receives exactly the
                    // value that passed the null check.
                    Uri documentUri = signDoc2pdfActivity.documentUri;
                    if (documentUri != null) {
                        signDoc2pdfActivity.openDocument(documentUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                SignDoc2PdfActivity activity = this.activity;
                int defaultFlag = SignDoc2PdfActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    Uri documentUri = activity.documentUri;
                    if (documentUri != null) {
                        activity.openDocument(documentUri);
                    }
                } catch (Exception e) {
                }
                return;
        }
    }
}
