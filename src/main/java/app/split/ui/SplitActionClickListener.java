/*
 * Click handler for the split screen whose kind, fixed at construction, picks the action. Kind 0
 * sets a choice on the split view model according to the activity's split mode, and kind 1 runs
 * the activity's split. Kind 2 splits the activity's file by the typed page ranges and opens a
 * preview of the results, and any other kind checks evenCheckBox. Each branch throws
 * UninitializedPropertyAccessException when the binding or view model it reads is not set.
 */
package app.split.ui;

import kotlin.NoWhenBranchMatchedException;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.ui.binding.PageRangeSplitBinding;

import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.NewUI.Split.preview.PdfGroupPreviewActivity;
import com.solmerel.signature.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import splitoptions.RangeType;
import splitoptions.SplitAction;
import splitoptions.SplitMode;

import pdf.ops.PdfSplitter;

import splitmodel.SplitViewModel;

public final class SplitActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SplitPdfPagesActivity activity;

    public SplitActionClickListener(SplitPdfPagesActivity splitPdfPagesActivity, int i) {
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
                // Ordinal 0 sets the range type to CustomRange, ordinal 1 sets the extract action
                // to ExtractAllPages, and any other ordinal throws NoWhenBranchMatchedException.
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
                    SplitAction action = SplitAction.ExtractAllPages;
                    splitViewModel = splitViewModel2;
                    // The action is stored only when the view model's own splitMode value is
                    // SourceMode; otherwise the click has no effect.
                    if (splitViewModel.splitMode.getValue() == SplitMode.SourceMode) {
                        splitViewModel.extractAction.setValue(action);
                    }
                } else {
                    SplitViewModel splitViewModel3 = this$0.splitViewModel;
                    if (splitViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("splitViewModel");
                        throw null;
                    }
                    RangeType rangeType = RangeType.CustomRange;
                    // Likewise, the range type changes only while the view model's splitMode value
                    // is RangeMode.
                    if (splitViewModel3.splitMode.getValue() == SplitMode.RangeMode) {
                        splitViewModel3.rangeType.setValue(rangeType);
                    }
                }
                return;
            case 1:
                SplitPdfPagesActivity this$02 = this.activity;
                int i2 = SplitPdfPagesActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The split itself is left to the activity.
                this$02.performSplit();
                return;
            case 2:
                SplitPdfPagesActivity this$03 = this.activity;
                int i3 = SplitPdfPagesActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // checkNotNull throws if the activity has no splitter.
                PdfSplitter pdfSplitter = this$03.getSplitter();
                Intrinsics.checkNotNull(pdfSplitter);
                Uri uri = this$03.getFileUri();
                PageRangeSplitBinding pageRangeSplitBinding = this$03.binding;
                if (pageRangeSplitBinding != null) {
                    EditText editText = ((TextInputLayout) pageRangeSplitBinding.pageInput).getEditText();
                    Intrinsics.checkNotNull(editText);
                    // The ranges string is the page input's current text, passed as typed. The
                    // returned list is both counted for the message and passed on under pdf_paths.
                    ArrayList<String> splitByRanges = pdfSplitter.splitByRanges(uri, editText.getText().toString(), this$03.getPdfPassword());
                    int size = splitByRanges.size();
                    // An empty result shows nothing and opens no preview.
                    if (size != 0) {
                        String string = this$03.getString(R.string.operation_successful);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(size)}, 1));
                        // The string is filled with the output count.
                        Snackbar.make(this$03.findViewById(android.R.id.content), format, Snackbar.LENGTH_LONG).show();

                        final Intent intent = new Intent(this$03, PdfGroupPreviewActivity.class);
                        intent.putStringArrayListExtra("pdf_paths", splitByRanges);
                        this$03.startActivity(intent);
                        return;
                    }
                    return;
                }
                // Reached only when binding is null; the call throws.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                SplitPdfPagesActivity splitPdfPagesActivity = this.activity;
                int i4 = SplitPdfPagesActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(splitPdfPagesActivity, "this$0");
                PageRangeSplitBinding pageRangeSplitBinding2 = splitPdfPagesActivity.binding;
                // Checks evenCheckBox, which runs any listener attached to the box, as for a user
                // tap.
                if (pageRangeSplitBinding2 != null) {
                    ((CheckBox) pageRangeSplitBinding2.evenCheckBox).setChecked(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
