/*
 * Closes the bottom sheet it was built with when the attached view is clicked, as the sheet's
 * btnApply does.
 */
package app.pdf.annotation;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogListener implements View.OnClickListener {
	public final BottomSheetDialog dialog;
	public DismissDialogListener(BottomSheetDialog dialog) {
		this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
