/*
 * Handles the save tap in the PDF naming dialog. It hides the keyboard, then requires a non-blank
 * name, a non-blank password when the protect switch is on, and no existing file of that name in
 * the PDF tools folder. Any failure shows a message and leaves the dialog open. On success it
 * dismisses the dialog and starts a PdfConvertTask on the activity with the switch state and the
 * password.
 */
package com.solmerel.signature.Activities.ImageTopdf;

import app.pool.ReaderHelpers;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.solmerel.signature.R;
import com.solmerel.signature.Utils.MyApplication;

import state.AppState;

import java.io.File;

public final class PdfSaveClickListener implements View.OnClickListener {
    public final EditText nameInput;
    public final SwitchCompat protectSwitch;
    public final EditText passwordInput;
    public final Dialog dialog;
    public final DisplaySelectedImageActivity activity;

    public PdfSaveClickListener(DisplaySelectedImageActivity activity, EditText nameInput, SwitchCompat protectSwitch, EditText passwordInput, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.protectSwitch = protectSwitch;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
        // The trimmed name is stored on the activity before validation, so it holds the last typed
        // value even when a check fails.
        this.activity.pdfName = this.nameInput.getText().toString().trim();
        if (this.activity.pdfName.equals("")) {
            DisplaySelectedImageActivity displaySelectedImageActivity2 = this.activity;
            displaySelectedImageActivity2.showMessage(displaySelectedImageActivity2.getString(R.string.pdf_name_validation));
        } else if (this.protectSwitch.isChecked() && this.passwordInput.getText().toString().trim().isEmpty()) {
            DisplaySelectedImageActivity displaySelectedImageActivity3 = this.activity;
            displaySelectedImageActivity3.showMessage(displaySelectedImageActivity3.getString(R.string.password_validation));
        } else {
            StringBuilder sb = new StringBuilder();
            String str = AppState.appPath;
            // The file checked is built from the tools path, a slash, the name and ".pdf"; for the
            // name report, the last part is /report.pdf.
            File file = new File(ReaderHelpers.appendTwo(sb.append(MyApplication.getPdfToolsPath(this.activity)).append("/"), this.activity.pdfName, ".pdf"));
            // cancelled is cleared before the existence check, so it is false even when that check
            // stops the save.
            this.activity.cancelled = false;
            if (file.exists()) {
                DisplaySelectedImageActivity displaySelectedImageActivity4 = this.activity;
                displaySelectedImageActivity4.showMessage(displaySelectedImageActivity4.getString(R.string.pdf_exists_validation));
                return;
            }
            this.dialog.dismiss();
            DisplaySelectedImageActivity displaySelectedImageActivity5 = this.activity;
            // The task is stored on the activity before it runs, so the activity can reach it
            // while it works.
            DisplaySelectedImageActivity.PdfConvertTask task = displaySelectedImageActivity5.new PdfConvertTask(this.protectSwitch.isChecked(), this.passwordInput.getText().toString());
            displaySelectedImageActivity5.pdfTask = task;
            task.execute(new String[0]);
        }
    }
}
