/*
 * Sends the text of a dialog's input field into a coroutine channel when a button is clicked, so a
 * waiting coroutine receives it. Both modes send the same way.
 */
package app.pdf.tasks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity;
import com.solmerel.signature.PDFTOOL.CropOrganizePDFActivity;

/* Passes the entered text on to the stored receiver when the dialog button is clicked */
public final class ValidateInputListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final EditText input;
    public final kotlinx.coroutines.channels.Channel validator;

    public ValidateInputListener(EditText editText, kotlinx.coroutines.channels.Channel validator, int mode) {
        this.mode = mode;
        this.input = editText;
        this.validator = validator;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        kotlinx.coroutines.channels.SendChannel documentPresenter = this.validator;
        EditText editText = this.input;
        switch (mode) {
            case 0: {
                int i2 = AddPdfPageNumbersActivity.RESULT_CODE;
                // offer sends without suspending, which suits onClick on the UI thread; if the
                // channel cannot take the value now, offer returns false and the text is not
                // delivered.
                boolean z = !documentPresenter.offer(editText.getText().toString());
                return;
            }
            default: {
                int i3 = CropOrganizePDFActivity.RESULT_CODE;
                boolean z2 = !documentPresenter.offer(editText.getText().toString());
                return;
            }
        }
    }
}
