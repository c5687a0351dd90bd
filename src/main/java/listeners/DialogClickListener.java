/*
 * One dialog-button handler that serves four branches, picked by mode; it casts data and context
 * to the types that branch needs. Mode 0 deletes a folder's entries and the folder itself, then
 * refreshes the document list. Mode 1 checks a typed number and applies it as the page-number
 * size. Mode 2 passes non-empty text to the PDF screen's openPdf. Any other mode renames a
 * signature sheet. The caller must pass data and context objects that match the mode, or the casts
 * throw ClassCastException.
 */
package listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AddPdfPageNumbersBinding;
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity;
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity;
import com.solmerel.signature.queenscanner.document.DocumentActivity;

import kotlin.jvm.internal.ArrayIteratorKt;
import app.ui.DismissClickListener;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import app.signature2.SignatureEditSheet;

import java.io.File;

public final class DialogClickListener implements DialogInterface.OnClickListener {

   /**
    * Typed as Object so one class can serve every mode; its runtime type depends on mode.
    */
   public final Object data;
   public final Object context;
   public final int mode;

   public DialogClickListener(int mode, Object data, Object context) {
      this.mode = mode;
        this.data = data;
      this.context = context;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
     switch (this.mode) {
         case 0: {
      File folder = (File)this.data;
        DocumentActivity activity = (DocumentActivity)this.context;

        Intrinsics.checkNotNullParameter(activity, "this$0");

            // Each entry is deleted before the folder itself, because File.delete does not remove
            // a directory that still contains entries.
            Iterator files = ArrayIteratorKt.iterator(folder.listFiles());

            while(files.hasNext()) {
               ((File) files.next()).delete();
            }

            folder.delete();
            Toast.makeText(activity, activity.getString(2131951969),  Toast.LENGTH_LONG).show();
            RecyclerView.Adapter adapter = activity.adapter;

           Intrinsics.checkNotNull(adapter);

            // notifyDataSetChanged rebinds every item, since this branch does not track which item
            // was removed.
            adapter.notifyDataSetChanged();

            return;
         }
         case 1: {
            AddPdfPageNumbersActivity pageNumbersActivity = (AddPdfPageNumbersActivity)this.context;

            Intrinsics.checkNotNullParameter(pageNumbersActivity, "this$0");
            Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
            EditText text = (EditText)this.data;

            String value = text.getText().toString();

            // start and end bracket the trimmed text, and startFound switches the loop from
            // advancing start to moving end back. For "  12 ", start stops at 2 and end stops at
            // 3, which leaves "12".
            int end = value.length() - 1;
            int start = 0;
            boolean startFound = false;

            // trims characters up to ' ' from both ends
            while(start <= end) {
               // Any character with code 32 or below counts as blank, so tabs and newlines are
               // trimmed as well as spaces.
               boolean blank = Intrinsics.compare(value.charAt(!startFound ? start : end), 32) <= 0;

               if (!startFound) {
                  if (!blank) {
                     startFound = true;
                  } else {
                     ++start;
                  }
                  continue;
               }

               if (!blank) {
                  break;
               }

               --end;
            }

            // Parses the untrimmed text, which parseFloat accepts because it ignores surrounding
            // whitespace. An empty, all-blank or non-numeric entry shows an alert and leaves the
            // input dialog open for correction.
            Float size;
            try {
               size = Float.parseFloat(text.getText().toString());
            } catch (NumberFormatException e) {
               size = null;
            }
            if (value.subSequence(start, end + 1).toString().length() <= 0 || size == null) {
               AlertDialog.Builder builder1 = new AlertDialog.Builder(pageNumbersActivity);
               builder1.setTitle(2131953037);
               builder1.setMessage(2131952044);
               builder1.setPositiveButton(2131952500, new DismissClickListener(5));
               builder1.show();
            } else {
               // The parsed value is stored on the activity and then shown through String.valueOf,
               // so an entry of 12 appears as 12.0.
               pageNumbersActivity.pageNumberSize = size;
               AddPdfPageNumbersBinding binding = pageNumbersActivity.binding;
               Intrinsics.checkNotNull(binding);
               String sizeText = String.valueOf(pageNumbersActivity.pageNumberSize);
               binding.sizeText.setText(sizeText);
               dialog.dismiss();
            }
            return;
         }
         case 2: {
EditText text1 = (EditText) this.data;
       Intrinsics.checkNotNullParameter(text1, "$editText");
           PdfToImagesActivity imagesActivity = (PdfToImagesActivity) this.context;
      Intrinsics.checkNotNullParameter(imagesActivity, "this$0");
       String obj = text1.getText().toString();
       // An empty entry does nothing and the dialog stays open. A non-empty entry cancels the
       // dialog before the file is opened.
       if (obj.length() > 0) {
          dialog.cancel();
           // With no file URI, the activity's onError is called with null and nothing is opened.
           Uri uri = imagesActivity.getFileUri();
           if (uri != null) {
               imagesActivity.openPdf(uri, obj);
           } else {
               imagesActivity.onError(null);
           }
       }
       return;
         }
     }

      // Reached only for modes other than 0, 1 and 2, because each case above returns.
      EditText input = (EditText)this.data;
      Intrinsics.checkNotNullParameter(input, "$input");
      SignatureEditSheet sheet = (SignatureEditSheet) this.context;
      Intrinsics.checkNotNullParameter(sheet, "this$0");
      String newFilename = input.getText().toString();
      Intrinsics.checkNotNullParameter(newFilename, "newFilename");
      TextView titleText = sheet.bottomSheetMenuTitleText;
      // throwUninitializedPropertyAccessException always throws, so the following throw null is
      // never reached. It only ends this path under Java's flow rules.
      if (titleText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomSheetMenuTitleText");
         throw null;
      }

      // The new name goes both to the visible title view and to the sheet's own title through
      // setTitle.
      titleText.setText(newFilename);
      sheet.setTitle(newFilename);
      dialog.dismiss();

   }
}
