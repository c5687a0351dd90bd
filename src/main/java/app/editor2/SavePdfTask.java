/*
 * Asks the system document picker to create a PDF named after the title of the given
 * SignatureEditSheet. The result, with the chosen location, comes back to the activity's
 * onActivityResult under exportRequestCode.
 */
package app.editor2;

import android.content.Intent;

import app.signature2.SignatureEditSheet;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SavePdfTask implements Function0 {
    public final StampMakerActivity activity;
    public final SignatureEditSheet exportRequest;

    public SavePdfTask(StampMakerActivity stampMakerActivity, SignatureEditSheet signatureEditSheet) {
        this.activity = stampMakerActivity;
        this.exportRequest = signatureEditSheet;
    }

    @Override
    public final Object invoke() {
        StampMakerActivity stampMakerActivity = this.activity;
        SignatureEditSheet signatureEditSheet = this.exportRequest;
        int initialValue = StampMakerActivity.initialValue;
        Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
        String title = signatureEditSheet.getTitle();
        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
        // OPENABLE limits the picker to documents that can be opened as a stream.
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("application/pdf");
        // A title of Invoice is suggested as Invoice.pdf, and the user may still rename it in the
        // picker.
        intent.putExtra("android.intent.extra.TITLE", title + ".pdf");
        stampMakerActivity.startActivityForResult(intent, stampMakerActivity.exportRequestCode);
        return Unit.INSTANCE;
    }
}
