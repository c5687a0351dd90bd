/*
 * Closes a dialog after hiding the soft keyboard from the window that holds the given EditText. A
 * null InputMethodManager skips the keyboard step, and the dialog is dismissed either way. Flag 0
 * passes no hide options.
 */
package app.signature.async;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class HideKeyboardDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public final EditText editText;

    public final InputMethodManager inputMethodManager;

    public HideKeyboardDismissListener(InputMethodManager inputMethodManager, EditText editText, Dialog dialog) {
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        InputMethodManager inputMethodManager = this.inputMethodManager;
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        }
        this.dialog.dismiss();
    }
}
