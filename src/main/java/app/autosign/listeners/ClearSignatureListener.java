/*
 * Opens the activity's rotation dialog, then dismisses the bottom sheet holding the tapped view.
 * AutoSignClickListener attaches it to the font sheet's sheet_clear_signature view, passing that
 * sheet as the dialog.
 */
package app.autosign.listeners;

import android.view.View;

import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ClearSignatureListener implements View.OnClickListener {
    public final AutoSignActivity activity;
    public final BottomSheetDialog dialog;

    public ClearSignatureListener(AutoSignActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View target) {
        AutoSignActivity.showRotationDialog(activity);
        this.dialog.dismiss();
    }
}
