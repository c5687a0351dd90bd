/*
 * Click handler of the name prompt's save button; it needs a non-null dialog and activity, while
 * the input, name view and input manager may each be null.
 */
package app.signature.async;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;

/**
 * "Save" in the name prompt of the photo signature: the typed name is shown, the keyboard closes
 * and the signature is saved under it.
 */
public final class SignNameClickListener implements View.OnClickListener {
    public final ScanSignActivity activity;
    public final InputMethodManager inputManager;
    public final EditText input;
    public final TextView nameView;
    public final Dialog dialog;

    public SignNameClickListener(ScanSignActivity activity, InputMethodManager inputManager, EditText input,
                                 TextView nameView, Dialog dialog) {
        this.activity = activity;
        this.inputManager = inputManager;
        this.input = input;
        this.nameView = nameView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null input gives an empty name; trimming turns "  Contract " into "Contract".
        String name = input == null ? "" : input.getText().toString().trim();
        if (nameView != null) {
            nameView.setText(name);
        }
        if (inputManager != null && input != null) {
            inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        // The prompt is dismissed first, then lastFilePath takes the same name before
        // saveSignature runs with it.
        dialog.dismiss();
        activity.lastFilePath = name;
        activity.saveSignature(name);
    }
}
