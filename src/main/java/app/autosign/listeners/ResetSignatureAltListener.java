/*
 * Opens the activity's spacing dialog through its static helper, then dismisses the bottom sheet
 * given at construction. The dialog is requested before the sheet closes.
 */
package app.autosign.listeners;

import android.view.View;

import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ResetSignatureAltListener implements View.OnClickListener {
    public final AutoSignActivity activity;
    public final BottomSheetDialog dialog;

    public ResetSignatureAltListener(AutoSignActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View target) {
        AutoSignActivity.showSpacingDialog(activity);
        this.dialog.dismiss();
    }
}
