/*
 * Click handler for RotatePDFPagesActivity. Action 0 turns the rotation by 90 degrees and
 * publishes the new angle through the view model's rotationLiveData; any other action finishes the
 * activity.
 */
package app.pages;

import android.view.View;

import com.solmerel.signature.PDFTOOL.RotatePDFPagesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RotateClickListener implements View.OnClickListener {
    public final int action;
    public final RotatePDFPagesActivity activity;

    public RotateClickListener(RotatePDFPagesActivity rotatePDFPagesActivity, int i) {
        this.action = i;
        this.activity = rotatePDFPagesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RotatePDFPagesActivity rotatePDFPagesActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = RotatePDFPagesActivity.NO_PAGE;
                Intrinsics.checkNotNullParameter(rotatePDFPagesActivity, "this$0");
                int currentAngle = rotatePDFPagesActivity.getRotateAngle();
                // An angle of exactly 360 or -360 resets to 0 first. Repeated taps therefore go
                // 90, 180, 270, 360 and then 90 again, instead of growing without bound.
                if (currentAngle == -360 || currentAngle == 360) {
                    rotatePDFPagesActivity.setRotateAngle(0);
                }
                int newAngle = rotatePDFPagesActivity.getRotateAngle() + 90;
                rotatePDFPagesActivity.setRotateAngle(newAngle);
                // The new angle is stored on the activity before the view model is checked, so a
                // missing view model throws after the angle has already changed.
                RotatePageViewModel rotatePageViewModel = rotatePDFPagesActivity.rotatePageViewModel;
                if (rotatePageViewModel != null) {
                    rotatePageViewModel.rotationLiveData.setValue(Integer.valueOf(newAngle));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rotatePageViewModel");
                    throw null;
                }
            default:
                int i4 = RotatePDFPagesActivity.NO_PAGE;
                Intrinsics.checkNotNullParameter(rotatePDFPagesActivity, "this$0");
                rotatePDFPagesActivity.finish();
                return;
        }
    }
}
