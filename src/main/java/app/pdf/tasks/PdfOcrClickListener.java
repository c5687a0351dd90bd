/*
 * Turns clicks on the PDF OCR screen into one of three actions, chosen by mode: going back,
 * showing a multi-page warning with confirm and cancel, or opening the system file picker for a
 * PDF. The picked file comes back to the activity's result callback under its request code.
 */
package app.pdf.tasks;

import app.callbacks2.DialogClickListener;
import app.callbacks2.TextDialogClickListener;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solmerel.signature.R;
import com.solmerel.signature.NewUI.PdfOcrActivity;
import com.solmerel.signature.Utils.MyApplication;

/* Handles clicks on the PDF OCR screen controls */
public final class PdfOcrClickListener implements View.OnClickListener {
    public final PdfOcrActivity activity;
    /**
     * 0 goes back, 1 shows the warning, and any other value opens the picker.
     */
    public final int mode;

    public PdfOcrClickListener(PdfOcrActivity pdfOcrActivity, int i) {
        this.mode = i;
        this.activity = pdfOcrActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PdfOcrActivity pdfOcrActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = PdfOcrActivity.NO_RESULT_CODE;
                Intrinsics.checkNotNullParameter(pdfOcrActivity, "this$0");
                // Goes through the dispatcher so registered back callbacks run before the default
                // back handling.
                pdfOcrActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                int i2 = PdfOcrActivity.NO_RESULT_CODE;
                Intrinsics.checkNotNullParameter(pdfOcrActivity, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(pdfOcrActivity);
                builder.setTitle(pdfOcrActivity.getString(R.string.multiple_pages_warning_title));
                builder.setMessage(pdfOcrActivity.getString(R.string.multiple_pages_warning_message));
                // Here confirm is the positive button (TextDialogClickListener mode 3) and cancel
                // the negative (DialogClickListener mode 3).
                builder.setPositiveButton(pdfOcrActivity.getString(R.string.okay), new TextDialogClickListener(3, pdfOcrActivity));
                builder.setNegativeButton(pdfOcrActivity.getString(R.string.cancel), new DialogClickListener(pdfOcrActivity, 3));
                builder.show();
                return;
            default:
                int i4 = PdfOcrActivity.NO_RESULT_CODE;
                Intrinsics.checkNotNullParameter(pdfOcrActivity, "this$0");
                // The flag is set before the picker starts, so it is already true when this
                // activity stops while the picker is in front.
                MyApplication.sharedInstance.activityTracker.activityStarted = true;
                // OPEN_DOCUMENT with the PDF type and the OPENABLE category lists only PDF files
                // the app can open as a stream.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.setType("application/pdf");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.putExtra("android.provider.extra.INITIAL_URI", true);
                // The same request code must be checked in the activity's onActivityResult to
                // receive the chosen URI.
                pdfOcrActivity.startActivityForResult(intent, pdfOcrActivity.PICK_FILE_REQUEST_CODE);
                return;
        }
    }
}
