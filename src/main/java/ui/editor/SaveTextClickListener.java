/*
 * Click handler that hides the soft keyboard, copies the typed text into textView and closes the
 * dialog.
 */
package ui.editor;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public final class SaveTextClickListener implements View.OnClickListener {
    public final InputMethodManager inputMethodManager;
    public final EditText editText;
    public final TextView textView;
    public final Dialog dialog;

    public SaveTextClickListener(InputMethodManager inputMethodManager, EditText editText, TextView textView, Dialog dialog) {
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a manager the keyboard stays up, but the text is still saved and the dialog
        // dismissed.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

        String userInput = editText.getText().toString();
        // Empty input keeps textView's current text instead of blanking it; input of only spaces
        // is not empty and is copied.
        if (!userInput.isEmpty()) {
            textView.setText(userInput);
        }

        dialog.dismiss();
    }
}
