/*
 * Closes the given bottom sheet dialog when its view is clicked; SelreVioOpener attaches it to the
 * dialog's chevron.
 */
package app.pdf.annotation;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
