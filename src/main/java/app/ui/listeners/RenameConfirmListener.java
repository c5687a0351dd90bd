/*
 * Handles the confirm button of the rename dialog. For a non-blank name it hides the keyboard and
 * checks the name with ViewPdf_Activity.isValidFileName. It then renames the file inside its own
 * folder, adding .pdf when missing. It dismisses the dialog unless the rename failed or threw, in
 * which case a toast is shown and the dialog stays open.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.solmerel.signature.Activities.ViewPdf_Activity;

import java.io.File;

public final class RenameConfirmListener implements View.OnClickListener {
   public final ViewPdf_Activity activity;
   public final EditText nameField;
   public final InputMethodManager inputMethod;
   public final File file;
   public final Context context;
   public final Dialog dialog;

   public RenameConfirmListener(ViewPdf_Activity activity, EditText nameField, InputMethodManager inputMethod, File file, Context context, Dialog dialog) {
      this.activity = activity;
      this.nameField = nameField;
      this.inputMethod = inputMethod;
      this.file = file;
      this.context = context;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      ViewPdf_Activity activity = this.activity;
      EditText nameField = this.nameField;
      // Text made only of whitespace does nothing at all: the keyboard stays up, no toast appears
      // and the dialog stays open.
      if (nameField.getText().toString().trim().length() >= 1) {
         InputMethodManager inputMethod = this.inputMethod;
         if (inputMethod != null) {
            inputMethod.hideSoftInputFromWindow(nameField.getWindowToken(), 0);
         }

         // The untrimmed text is used, so leading or trailing spaces stay in the new name.
         String newName = nameField.getText().toString();
         boolean failed = false;
         try {
            if (ViewPdf_Activity.isValidFileName(activity, newName)) {
               File file = this.file;
               File parent = file.getParentFile();
               // For a file with no parent folder, getParentFile() returns null. The exception
               // lands in the catch and the dialog stays open.
               if (parent.exists()) {
                  // Rebuilt from the parent and the name, so it points at the same path as
                  // this.file.
                  File source = new File(parent, file.getName());
                  // The .pdf check ignores case: Report.PDF is kept as typed, while report becomes
                  // report.pdf, in the same folder.
                  File target = new File(parent, newName.toLowerCase().endsWith(".pdf") ? newName : newName + ".pdf");
                  // A source that no longer exists is skipped without setting failed.
                  if (source.exists()) {
                     // renameTo reports most problems by returning false rather than throwing, for
                     // example when the target cannot be created; that result becomes failed.
                     failed = !source.renameTo(target);
                  }
               }
            } else {
               // failed stays false on this path, so the dialog is dismissed after this toast.
               Toast.makeText(this.context, activity.getString(2131952118), Toast.LENGTH_SHORT).show();
            }
         } catch (Exception e) {
            // rename errors are reported and the dialog stays open
            failed = true;
         }

         // Only a false renameTo or a caught exception keeps the dialog open.
         if (failed) {
            Toast.makeText(this.context, "Could not rename the file", Toast.LENGTH_SHORT).show();
            return;
         }

         this.dialog.dismiss();
      }
   }
}
