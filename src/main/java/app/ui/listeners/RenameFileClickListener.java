/*
 * Builds a rename dialog for a PDF file and prefills its name field with the file's current name.
 * The dialog is full width, has no title and cannot be cancelled. The listener forces the soft
 * keyboard up and wires the confirm and cancel buttons to RenameConfirmListener and
 * CancelRenameListener, which share the same dialog, field and input manager. It then shows the
 * dialog and closes the bottom sheet it was opened from.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solmerel.signature.Activities.ViewPdf_Activity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

// Opens the rename dialog for a PDF file and closes the bottom sheet.
public final class RenameFileClickListener implements View.OnClickListener {
   public final ViewPdf_Activity activity;
   public final File file;
   public final BottomSheetDialog sheet;

   public RenameFileClickListener(ViewPdf_Activity activity, File file, BottomSheetDialog sheet) {
      this.activity = activity;
      this.file = file;
      this.sheet = sheet;
   }

   @Override
   public void onClick(View view) {
      int defaultValue = ViewPdf_Activity.DEFAULT_VALUE;
      final ViewPdf_Activity activity = this.activity;
      Dialog dialog = new Dialog(activity, 2132017635);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(2131558925);
      // ColorDrawable(0) is fully transparent, so only what the content layout draws is visible.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      // The window fills the screen width, and its height wraps the content.
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // Outside touches and the back key are both blocked, so the dialog closes only through its
      // two buttons.
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
      final EditText nameField = (EditText)dialog.findViewById(2131364551);
      File file = this.file;
      // The prefilled name includes the current extension; RenameConfirmListener adds .pdf only
      // when the typed name lacks it.
      nameField.setText(file.getName());
      TextView cancelButton = (TextView)dialog.findViewById(2131364486);
      TextView confirmButton = (TextView)dialog.findViewById(2131364488);
      // getSystemService may return null, and both button listeners accept a null manager and then
      // skip hiding the keyboard.
      final InputMethodManager inputMethod = (InputMethodManager)activity.getSystemService("input_method");
      if (inputMethod != null) {
         // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which both button
         // listeners do before they close the dialog.
         inputMethod.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
      }

      // The activity is passed both as the owner and as the context for toasts.
      confirmButton.setOnClickListener(new RenameConfirmListener(activity, nameField, inputMethod, file, activity, dialog));
      cancelButton.setOnClickListener(new CancelRenameListener(inputMethod, nameField, dialog));
      dialog.show();
      this.sheet.dismiss();
   }
}
