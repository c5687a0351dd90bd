/*
 * Click handler for CompressPDFActivity whose constructor int picks one of two actions. Action 0
 * dismisses the activity's bottom-sheet dialog and then makes the options layout in its binding
 * visible; any other action finishes the activity.
 */
package app.pages;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.binding.PdfEditorBinding2;
import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final CompressPDFActivity activity;

    public ActivityClickListener(CompressPDFActivity compressPDFActivity, int i) {
        this.action = i;
        this.activity = compressPDFActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompressPDFActivity compressPDFActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = CompressPDFActivity.DEFAULT_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(compressPDFActivity, "this$0");
                BottomSheetDialog bottomSheetHost = compressPDFActivity.dialog;
                // Both dialog and binding must be non-null. A null dialog throws here before
                // anything changes, while a null binding throws only after the dialog has already
                // been dismissed, leaving the options layout hidden.
                Intrinsics.checkNotNull(bottomSheetHost);
                bottomSheetHost.dismiss();
                PdfEditorBinding2 pdfEditorBinding = compressPDFActivity.binding;
                Intrinsics.checkNotNull(pdfEditorBinding);
                pdfEditorBinding.optionsLayout.setVisibility(View.VISIBLE);
                return;
            default:
                int i2 = CompressPDFActivity.DEFAULT_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(compressPDFActivity, "this$0");
                compressPDFActivity.finish();
                return;
        }
    }
}
