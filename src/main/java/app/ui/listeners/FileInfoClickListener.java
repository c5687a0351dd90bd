/*
 * Closes the bottom sheet, then reads the name, absolute path and byte length of the file behind
 * the activity's image uri path. It shows them in an alert dialog whose only button does nothing
 * beyond the dialog's own closing. The size is turned into a short 1024-based figure with a unit
 * before it is shown.
 */
package app.ui.listeners;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solmerel.signature.Activities.ViewUriActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.text.DecimalFormat;

// Shows name, path and size of the viewed file in a dialog.
public final class FileInfoClickListener implements View.OnClickListener {
   public final ViewUriActivity activity;
   public final BottomSheetDialog sheet;

   public FileInfoClickListener(ViewUriActivity activity, BottomSheetDialog sheet) {
      this.activity = activity;
      this.sheet = sheet;
   }

   @Override
   public void onClick(View view) {
      this.sheet.dismiss();
      ViewUriActivity activity = this.activity;
      // Only the path part of the uri is used. If no file exists at that path, File.length() gives
      // 0 and the size shows as 0.
      File file = new File(activity.imageUri.getPath());
      String name = file.getName();
      String absolutePath = file.getAbsolutePath();
      long length = file.length();
      String size;
      // A zero or negative length shows a bare 0 with no unit, and log10 is never called on zero.
      if (length <= 0L) {
         size = "0";
      } else {
         // size in 1024-based units
         String[] units = (new String[]{"B", "kB", "MB", "GB", "TB"});
         // unitIndex is the whole part of log10(length)/log10(1024). For 1536 bytes that is
         // 3.186/3.010 = 1.06, so 1 (kB); for 1000 bytes it is 0.997, so 0 (B).
         int unitIndex = (int)(Math.log10(length) / Math.log10(1024.0));
         // The length is divided by 1024 to the power unitIndex and formatted with thousands
         // grouping and at most one decimal. For example, 1536 becomes 1.5 kB and 1000 becomes
         // 1,000 B.
         size = (new DecimalFormat("#,##0.#")).format(length / Math.pow(1024.0, unitIndex)) + " " + units[unitIndex];
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle(2131952121);

      // The resource labels and the values are joined into one string and parsed as HTML, so
      // markup in the labels is rendered.
      Spanned message = Html.fromHtml(
              activity.getString(2131951744) + name
                      + activity.getString(2131951777) + absolutePath
                      + activity.getString(2131951778) + size
      );
      builder.setMessage(message);

      // The listener does nothing; the alert dialog closes by its button's default behavior.
      builder.setPositiveButton(
              activity.getString(2131952500),
              new NoOpDialogListener()
      );
      builder.show();
   }
}
