/*
 * Closes the action sheet and sends the screen's image to the Android print framework through
 * PrintHelper. A failure to open the image is reported with a short toast instead of ending the
 * click with an exception.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.print.PrintHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solmerel.signature.Activities.ViewUriActivity;

import java.io.FileNotFoundException;

/** "Print": prints the shown image, fitted to the page. */
public final class PrintClickListener implements View.OnClickListener {
    public final ViewUriActivity activity;
    public final BottomSheetDialog sheet;

    public PrintClickListener(ViewUriActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        PrintHelper printHelper = new PrintHelper(activity);
        // SCALE_MODE_FIT keeps the whole image on the page, scaling it up or down without
        // cropping.
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        try {
            // The print job is named after the image's file name. printBitmap opens the uri
            // itself, which is where the FileNotFoundException comes from.
            printHelper.printBitmap(activity.getFileName(activity.imageUri), activity.imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Unable to open image for printing", Toast.LENGTH_SHORT).show();
        }
    }
}
