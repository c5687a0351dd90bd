/*
 * Click handler for OrganizePDFActivity whose constructor int picks one of five actions. 0 sends a
 * back press through the activity's OnBackPressedDispatcher; 1 rebuilds the page adapter's
 * selection and reports its size; 2 opens the save dialog; 3 finishes. Any other value hides
 * rLayInfoTapMoreOptions and animates it away. Each branch reads the adapter or view from the
 * activity only when clicked, so the listener can be built before those exist.
 */
package app.pages;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.solmerel.signature.PDFTOOL.OrganizePDFActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OrganizeClickListener implements View.OnClickListener {
    public final int action;
    public final OrganizePDFActivity activity;

    public OrganizeClickListener(OrganizePDFActivity organizePDFActivity, int i) {
        this.action = i;
        this.activity = organizePDFActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrganizePDFActivity organizePDFActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = OrganizePDFActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(organizePDFActivity, "this$0");
                // Going through the dispatcher, unlike finish in case 3, lets any registered
                // back-press callbacks handle the press first.
                organizePDFActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                int i2 = OrganizePDFActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(organizePDFActivity, "this$0");
                PdfPagesAdapter pdfPagesAdapter = organizePDFActivity.getAdapter();
                Intrinsics.checkNotNull(pdfPagesAdapter);
                // Selected items are copied out before selectedPositions is cleared, then each one
                // is passed to selectPosition. updateSelectionCount gets the size of
                // selectedPositions after the loop.
                ArrayList selectedItems = pdfPagesAdapter.getSelectedItems();
                pdfPagesAdapter.selectedPositions.clear();
                for (Number number : (ArrayList<Number>) selectedItems) {
                    pdfPagesAdapter.selectPosition(number.intValue());
                }
                PdfPagesAdapter pdfPagesAdapter2 = organizePDFActivity.getAdapter();
                Intrinsics.checkNotNull(pdfPagesAdapter2);
                organizePDFActivity.updateSelectionCount(pdfPagesAdapter2.selectedPositions.size());
                return;
            case 2:
                int i3 = OrganizePDFActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(organizePDFActivity, "this$0");
                organizePDFActivity.showSaveDialog();
                return;
            case 3:
                int i4 = OrganizePDFActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(organizePDFActivity, "this$0");
                organizePDFActivity.finish();
                return;
            default:
                int i5 = OrganizePDFActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(organizePDFActivity, "this$0");
                // Each read of rLayInfoTapMoreOptions is null-checked and throws
                // UninitializedPropertyAccessException when unset.
                View view2 = organizePDFActivity.rLayInfoTapMoreOptions;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rLayInfoTapMoreOptions");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                View view3 = organizePDFActivity.rLayInfoTapMoreOptions;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rLayInfoTapMoreOptions");
                    throw null;
                }
                ViewPropertyAnimator animate = view3.animate();
                View view4 = organizePDFActivity.rLayInfoTapMoreOptions;
                if (view4 != null) {
                    // Slides the view up by its own height and fades it to alpha 0; a view 90
                    // pixels tall ends at translationY -90. TipsAnimatorListener receives the
                    // animation callbacks.
                    animate.translationY(-view4.getHeight()).alpha(0.0f).setListener(new OrganizePDFActivity.TipsAnimatorListener(organizePDFActivity));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rLayInfoTapMoreOptions");
                    throw null;
                }
        }
    }
}
