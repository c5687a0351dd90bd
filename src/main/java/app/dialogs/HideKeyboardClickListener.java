/*
 * Closes a dialog after hiding the soft keyboard that was opened for its text field. Both branches
 * of the switch hide the keyboard through the edit text's window token and then dismiss the
 * dialog, so kind does not change the result.
 */
package app.dialogs;

public final class HideKeyboardClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final android.app.Dialog dialog;
    public final android.view.inputmethod.InputMethodManager inputMethodManager;
    public final android.widget.EditText editText;


    /**
     * kind is the last constructor argument, unlike in the other listeners of this package, where
     * the adapter or owner comes first.
     */
    public HideKeyboardClickListener(
            android.view.inputmethod.InputMethodManager inputMethodManager, android.widget.EditText editText,
            android.app.Dialog dialog, int $switch_fieldset) {
        this.kind = $switch_fieldset;
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.dialog = dialog;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0: {
                android.view.inputmethod.InputMethodManager inputMethodManager = this.inputMethodManager;

                android.widget.EditText editText = this.editText;
                android.app.Dialog dialog = this.dialog;

                // The keyboard is hidden through the edit text's window token, with flags 0,
                // before the dialog is dismissed, so the keyboard is hidden while that window
                // still exists.
                android.os.IBinder windowToken = editText.getWindowToken();
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                dialog.dismiss();
                return;
            }
            default: {
                android.view.inputmethod.InputMethodManager inputMethodManager2 = this.inputMethodManager;
                android.widget.EditText editText2 = this.editText;

                android.app.Dialog dialog2 = this.dialog;

                android.os.IBinder windowToken2 = editText2.getWindowToken();
                inputMethodManager2.hideSoftInputFromWindow(windowToken2, 0);
                dialog2.dismiss();
                return;
            }
        }


    }
}
