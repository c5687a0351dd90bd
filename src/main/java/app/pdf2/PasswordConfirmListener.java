/*
 * Confirm button of the password dialog: it retries PdfOpener.openDocument with the stored
 * activity, file and typed password.
 */
package app.pdf2;

import android.content.DialogInterface;
import android.widget.EditText;

public final class PasswordConfirmListener implements DialogInterface.OnClickListener {
    public final EditText passwordField;
    public final PdfOpenContext openContext;

    public PasswordConfirmListener(EditText et, PdfOpenContext openContext) {
        passwordField = et;
        this.openContext = openContext;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        String passwordText = this.passwordField.getText().toString();
        // Empty text skips the retry; a wrong password makes openDocument show a fresh password
        // dialog.
        if (passwordText.length() > 0) {
            final PdfOpenContext openContext = this.openContext;
            PdfOpener.openDocument(openContext.activity, openContext.file, passwordText);
            dialogInterface.dismiss();
        }
    }
}
