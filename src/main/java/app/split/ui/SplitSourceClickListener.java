/*
 * Click handler for the split screen whose kind picks the action. Kind 0 sets a choice on the
 * split view model according to the activity's split mode, and kind 1 asks the system to pick a
 * PDF document. Kind 2 opens the current file in PDFViewActivity, and any other kind checks
 * allPagesCheck. A missing binding or view model throws UninitializedPropertyAccessException.
 */
package app.split.ui;

import kotlin.NoWhenBranchMatchedException;

import android.content.Intent;
import android.view.View;

import app.ui.binding.PageRangeSplitBinding;

import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import kotlin.jvm.internal.Intrinsics;

import splitoptions.RangeType;
import splitoptions.SplitAction;
import splitoptions.SplitMode;

import splitmodel.SplitViewModel;

public final class SplitSourceClickListener implements View.OnClickListener {
    public final int kind;
    public final SplitPdfPagesActivity activity;

    public SplitSourceClickListener(SplitPdfPagesActivity splitPdfPagesActivity, int i) {
        this.kind = i;
        this.activity = splitPdfPagesActivity;
    }

    @Override
    public final void onClick(View view) {
        SplitViewModel splitViewModel;
        switch (this.kind) {
            case 0:
                SplitPdfPagesActivity this$0 = this.activity;
                int i = SplitPdfPagesActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Ordinal 0 sets the range type to JustEvenPages, ordinal 1 sets the extract
                // action to SelectPages, and any other ordinal throws
                // NoWhenBranchMatchedException. It has the same shape as in
                // SplitActionClickListener, with different values.
                int ordinal = this$0.getSplitMode().ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    SplitViewModel splitViewModel2 = this$0.splitViewModel;
                    if (splitViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("splitViewModel");
                        throw null;
                    }
                    SplitAction action = SplitAction.SelectPages;
                    splitViewModel = splitViewModel2;
                    // Set only while the view model's splitMode value is SourceMode.
                    if (splitViewModel.splitMode.getValue() == SplitMode.SourceMode) {
                        splitViewModel.extractAction.setValue(action);
                    }
                } else {
                    SplitViewModel splitViewModel3 = this$0.splitViewModel;
                    if (splitViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("splitViewModel");
                        throw null;
                    }
                    RangeType rangeType = RangeType.JustEvenPages;
                    // Set only while the view model's splitMode value is RangeMode.
                    if (splitViewModel3.splitMode.getValue() == SplitMode.RangeMode) {
                        splitViewModel3.rangeType.setValue(rangeType);
                    }
                }
                return;
            case 1:
                SplitPdfPagesActivity this$02 = this.activity;
                int i2 = SplitPdfPagesActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // OPEN_DOCUMENT with the OPENABLE category limits the picker to documents that can
                // be opened as a stream, filtered by the PDF MIME type from resources.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType(this$02.getString(R.string.mime_type_pdf));
                Intent.createChooser(intent, this$02.getResources().getString(R.string.select_pdf));
                // The chosen document comes back through the activity's onActivityResult with
                // request code 123.
                this$02.startActivityForResult(intent, 123);
                return;
            case 2:
                SplitPdfPagesActivity this$03 = this.activity;
                int i3 = SplitPdfPagesActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intent intent2 = new Intent(this$03, PDFViewActivity.class);
                // The file URI is sent under the external_document_request_uri key.
                intent2.putExtra("external_document_request_uri", this$03.getFileUri());
                this$03.startActivity(intent2);
                return;
            default:
                SplitPdfPagesActivity splitPdfPagesActivity = this.activity;
                int i4 = SplitPdfPagesActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(splitPdfPagesActivity, "this$0");
                PageRangeSplitBinding pageRangeSplitBinding = splitPdfPagesActivity.binding;
                if (pageRangeSplitBinding != null) {
                    // Checking the box runs any listener attached to it, as for a user tap.
                    pageRangeSplitBinding.allPagesCheck.setChecked(true);
                    return;
                } else {
                    // Reached only when binding is null; the call throws, so throw null is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
