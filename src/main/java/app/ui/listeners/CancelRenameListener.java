/*
 * Closes the rename dialog when it is tapped. If an input method manager was supplied, it first
 * hides the soft keyboard attached to the name field's window.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class CancelRenameListener implements View.OnClickListener {
   /**
    * Null when the system service was not available; then the keyboard step is skipped and only
    * the dialog is dismissed.
    */
   public final InputMethodManager inputMethod;
   public final EditText nameField;
   public final Dialog dialog;

   public CancelRenameListener(InputMethodManager inputMethod, EditText nameField, Dialog dialog) {
      this.inputMethod = inputMethod;
      this.nameField = nameField;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      InputMethodManager inputMethod = this.inputMethod;
      if (inputMethod != null) {
         inputMethod.hideSoftInputFromWindow(this.nameField.getWindowToken(), 0);
      }

      this.dialog.dismiss();
   }
}
