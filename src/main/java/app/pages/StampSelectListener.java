package app.pages;

import android.content.Intent;
import android.view.View;

import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.PDFTOOL.RotatePDFPagesActivity;
import com.solmerel.signature.R;

/**
 * Buttons of the rotate screen. Action 0 (done) takes the typed pages (e.g. "1,3") and saves, 1
 * turns the rotation 90 degrees to the left, 3 (the snackbar's "VIEW FILES") opens the saved files.
 */
public final class StampSelectListener implements View.OnClickListener {
    public final RotatePDFPagesActivity activity;
    public final int action;

    public StampSelectListener(RotatePDFPagesActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.pgNoList = activity.getPageRangeInput().getText().toString().replace(" ", "").split(",");
                activity.getToolbar().getMenu().performIdentifierAction(R.id.action_save, 0);
                return;
            case 1:
                int angle = activity.getRotateAngle();
                if (angle == -360 || angle == 360) {
                    angle = 0;
                }
                angle -= 90;
                activity.setRotateAngle(angle);
                activity.rotatePageViewModel.rotationLiveData.setValue(angle);
                return;
            default:
                activity.startActivity(new Intent(activity, Activity_Creation.class));
                return;
        }
    }
}
