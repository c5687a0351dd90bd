/*
 * Closes the action sheet, then opens a chooser of the apps that handle ACTION_EDIT for the
 * screen's image.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solmerel.signature.Activities.ViewUriActivity;

/** "Edit": offers the shown image to the apps that edit pictures. */
public final class EditClickListener implements View.OnClickListener {
    public final ViewUriActivity activity;
    public final BottomSheetDialog sheet;

    public EditClickListener(ViewUriActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(activity.imageUri, "image/*");
        // Both grant flags let the chosen editor read and write the uri without needing its own
        // storage permission. The null chooser title leaves the system's default heading.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
