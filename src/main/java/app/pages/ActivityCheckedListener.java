/*
 * Reacts to checked-state changes on two host screens, with the int given to the constructor
 * choosing the behaviour. Actions 0 and 1 treat the host as CompressPDFActivity. When their button
 * turns on, they write a fixed value into currentPage and uncheck the other two option buttons in
 * its binding, so the three options act as a single choice. Every other action treats the host as
 * SplitPdfPagesActivity and, on being checked, pushes SplitMode.RangeMode into its view model's
 * splitMode. Unchecking does nothing in any branch, and a host of the wrong type for its action
 * makes the cast throw ClassCastException.
 */
package app.pages;

import android.widget.CompoundButton;

import app.HostActivity;
import app.ui.binding.PdfEditorBinding2;
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import com.google.android.material.radiobutton.MaterialRadioButton;
import kotlin.jvm.internal.Intrinsics;
import splitoptions.SplitMode;
import splitmodel.SplitViewModel;

public final class ActivityCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0 and 1 are the two compression options handled here,
     * and any other value selects range splitting.
     */
    public final int action;
    /**
     * Shared by every action and cast to the concrete activity inside each branch, so its real
     * type must match the action it was built with.
     */
    public final HostActivity host;

    public ActivityCheckedListener(HostActivity hostActivity, int i) {
        this.action = i;
        this.host = hostActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HostActivity hostActivity = this.host;
        switch (this.action) {
            case 0:
                int i = CompressPDFActivity.DEFAULT_PAGE_INDEX;
                CompressPDFActivity compressPDFActivity = (CompressPDFActivity) hostActivity;
                Intrinsics.checkNotNullParameter(compressPDFActivity, "this$0");
                // Only the on transition acts. The off events fired when this branch unchecks the
                // other options fall through to the plain return, so the mutual unchecking does
                // not bounce back and forth.
                if (isChecked) {
                    compressPDFActivity.currentPage = 100;
                    PdfEditorBinding2 pdfEditorBinding = compressPDFActivity.binding;
                    // checkNotNull throws NullPointerException when binding is null, before either
                    // option is touched.
                    Intrinsics.checkNotNull(pdfEditorBinding);
                    ((MaterialRadioButton) pdfEditorBinding.secondOption).setChecked(false);
                    PdfEditorBinding2 pdfEditorBinding2 = compressPDFActivity.binding;
                    Intrinsics.checkNotNull(pdfEditorBinding2);
                    ((MaterialRadioButton) pdfEditorBinding2.thirdOption).setChecked(false);
                    return;
                }
                return;
            case 1:
                int i2 = CompressPDFActivity.DEFAULT_PAGE_INDEX;
                CompressPDFActivity compressPDFActivity2 = (CompressPDFActivity) hostActivity;
                Intrinsics.checkNotNullParameter(compressPDFActivity2, "this$0");
                if (isChecked) {
                    // Mirrors case 0 with 25 as the stored value, clearing the third and first
                    // options instead of the second and third.
                    compressPDFActivity2.currentPage = 25;
                    PdfEditorBinding2 pdfEditorBinding3 = compressPDFActivity2.binding;
                    Intrinsics.checkNotNull(pdfEditorBinding3);
                    ((MaterialRadioButton) pdfEditorBinding3.thirdOption).setChecked(false);
                    PdfEditorBinding2 pdfEditorBinding4 = compressPDFActivity2.binding;
                    Intrinsics.checkNotNull(pdfEditorBinding4);
                    ((MaterialRadioButton) pdfEditorBinding4.firstOption).setChecked(false);
                    return;
                }
                return;
            default:
                int i3 = SplitPdfPagesActivity.INITIAL_INDEX;
                SplitPdfPagesActivity splitPdfPagesActivity = (SplitPdfPagesActivity) hostActivity;
                Intrinsics.checkNotNullParameter(splitPdfPagesActivity, "this$0");
                if (isChecked) {
                    SplitViewModel splitViewModel = splitPdfPagesActivity.splitViewModel;
                    // A null splitViewModel makes this call throw
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached and the mode is left unchanged.
                    if (splitViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("splitViewModel");
                        throw null;
                    }
                    SplitMode splitMode = SplitMode.RangeMode;
                    splitViewModel.splitMode.setValue(splitMode);
                    return;
                }
                return;
        }
    }
}
