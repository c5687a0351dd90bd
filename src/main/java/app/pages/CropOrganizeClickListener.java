/*
 * Click handler for CropOrganizePDFActivity, with the constructor int choosing one of four
 * actions. 0 finishes the activity; 1 hides the rLayInfoTapMoreOptions view and animates it up and
 * out; 2 calls proceed. Any other value rebuilds the page adapter's selection from its selected
 * items and reports the resulting count back to the activity.
 */
package app.pages;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.solmerel.signature.PDFTOOL.CropOrganizePDFActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CropOrganizeClickListener implements View.OnClickListener {
    public final int action;
    public final CropOrganizePDFActivity activity;

    public CropOrganizeClickListener(CropOrganizePDFActivity cropOrganizePDFActivity, int i) {
        this.action = i;
        this.activity = cropOrganizePDFActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CropOrganizePDFActivity cropOrganizePDFActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = CropOrganizePDFActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cropOrganizePDFActivity, "this$0");
                cropOrganizePDFActivity.finish();
                return;
            case 1:
                int i2 = CropOrganizePDFActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cropOrganizePDFActivity, "this$0");
                // rLayInfoTapMoreOptions is re-read and null-checked before each use, and any null
                // read throws UninitializedPropertyAccessException.
                View view2 = cropOrganizePDFActivity.rLayInfoTapMoreOptions;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rLayInfoTapMoreOptions");
                    throw null;
                }
                // Visibility goes to GONE at once. The animation then moves the view and fades it,
                // and CropTipsAnimatorListener receives its events.
                view2.setVisibility(View.GONE);
                View view3 = cropOrganizePDFActivity.rLayInfoTapMoreOptions;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rLayInfoTapMoreOptions");
                    throw null;
                }
                ViewPropertyAnimator animate = view3.animate();
                View view4 = cropOrganizePDFActivity.rLayInfoTapMoreOptions;
                if (view4 != null) {
                    // Shifts the view up by its own height while fading to alpha 0; a view 120
                    // pixels tall ends at translationY -120.
                    animate.translationY(-view4.getHeight()).alpha(0.0f).setListener(new CropOrganizePDFActivity.CropTipsAnimatorListener(cropOrganizePDFActivity));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rLayInfoTapMoreOptions");
                    throw null;
                }
            case 2:
                int i3 = CropOrganizePDFActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cropOrganizePDFActivity, "this$0");
                cropOrganizePDFActivity.proceed();
                return;
            default:
                int i4 = CropOrganizePDFActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(cropOrganizePDFActivity, "this$0");
                CropRepeaterAdapter cropRepeaterAdapter = cropOrganizePDFActivity.pageAdapter;
                Intrinsics.checkNotNull(cropRepeaterAdapter);
                // The selected items are read before selectedPositions is cleared, then each one
                // is passed to selectPosition again. updateSelectionCount receives the size of
                // selectedPositions after that loop.
                ArrayList selectedItems = cropRepeaterAdapter.getSelectedItems();
                cropRepeaterAdapter.selectedPositions.clear();
                for (Number number : (ArrayList<Number>) selectedItems) {
                    cropRepeaterAdapter.selectPosition(number.intValue());
                }
                CropRepeaterAdapter cropRepeaterAdapter2 = cropOrganizePDFActivity.pageAdapter;
                Intrinsics.checkNotNull(cropRepeaterAdapter2);
                cropOrganizePDFActivity.updateSelectionCount(cropRepeaterAdapter2.selectedPositions.size());
                return;
        }
    }
}
