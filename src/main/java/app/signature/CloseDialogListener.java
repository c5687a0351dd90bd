/*
 * Click handler that dismisses the signing activity's page picker dialog; it reads the field at
 * click time, so it closes whichever dialog is current then.
 */
package app.signature;

import android.view.View;

import com.solmerel.signature.Activities.SignatureActivities.SignOnPdfFiles;

public final class CloseDialogListener implements View.OnClickListener {
    public final SignOnPdfFiles activity;

    public CloseDialogListener(SignOnPdfFiles activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.pagePickerDialog.dismiss();
    }
}
