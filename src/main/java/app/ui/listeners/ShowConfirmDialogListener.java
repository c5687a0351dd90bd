/*
 * Opens a confirmation dialog on the image details screen with a resource message and the system
 * OK and Cancel labels, handing button presses to an ActionDispatcher.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.solmerel.signature.Activities.ImageDetails_Activity;

import ui.editor.ConfirmDialog;

public final class ShowConfirmDialogListener implements View.OnClickListener {
    public final ImageDetails_Activity activity;

    public ShowConfirmDialogListener(ImageDetails_Activity imageDetails_Activity) {
        this.activity = imageDetails_Activity;
    }

    @Override
    public void onClick(View view) {
        int defaultValue = ImageDetails_Activity.defaultValue;
        Context context = this.activity;
        String message = context.getString(2131952001);
        // A new dispatcher bound to this activity is created on each click, so every dialog gets
        // its own.
        com.google.firebase.crashlytics.internal.ActionDispatcher actionDispatcher = new com.google.firebase.crashlytics.internal.ActionDispatcher(19, context);
        int dialogDefault = ConfirmDialog.DEFAULT_VALUE;
        String okText = context.getString(android.R.string.ok);
        String cancelText = context.getString(android.R.string.cancel);
        // The dialog uses the device default dialog theme without an action bar, and its texts and
        // listener are all assigned before show() is called.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        confirmDialog.messageText = message;
        confirmDialog.positiveText = okText;
        confirmDialog.negativeText = cancelText;
        confirmDialog.listener = actionDispatcher;
        confirmDialog.show();
    }
}
