/*
 * Click handler in the PDF viewer's signing bottom sheet: it starts either the automatic signing
 * screen or the scan signing screen for a result, then closes the sheet.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import state.AppState;

public final class SignOptionClickListener implements View.OnClickListener {
    public final PDFViewActivity activity;
    public final BottomSheetDialog dialog;

    public final int option;

   public SignOptionClickListener(PDFViewActivity PdfViewActivity, BottomSheetDialog
           bottomSheetDialog, int option) {
        this.option = option;
        this.activity = PdfViewActivity;
        this.dialog = bottomSheetDialog;

    }

    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        Context context = this.activity;
        // Option 0 selects AutoSignActivity, and every other value selects ScanSignActivity.
        switch (option) {

            case 0:
                int ordinal1 = PDFViewActivity.defaultIndex;
               // The EXTRA_FROM_PDF flag set to true and the SIGNATURE_REQUEST code mean the
               // returned signature is delivered to this activity's onActivityResult under that
               // request code.
               activity.startActivityForResult(new Intent(context, AutoSignActivity.class).putExtra(AppState.EXTRA_FROM_PDF,
                       true), PDFViewActivity.SIGNATURE_REQUEST);
                // The sheet is dismissed only after the activity has been started.
                bottomSheetDialog.dismiss();
                return;
            default:
                int ordinal2 = PDFViewActivity.defaultIndex;
                activity.startActivityForResult(new Intent(context, ScanSignActivity.class).putExtra(AppState.EXTRA_FROM_PDF, true), PDFViewActivity.SIGNATURE_REQUEST);
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
