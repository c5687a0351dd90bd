/*
 * Click handler that hides the soft keyboard for editText's window and closes the dialog without
 * reading the typed text.
 */
package ui.editor;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class HideKeyboardClickListener implements View.OnClickListener {
    public final InputMethodManager inputMethodManager;
    public final EditText editText;
    public final Dialog dialog;

    public HideKeyboardClickListener(InputMethodManager inputMethodManager, EditText editText, Dialog dialog) {
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null manager only skips hiding the keyboard; the dialog is still dismissed.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

        dialog.dismiss();
    }
}
