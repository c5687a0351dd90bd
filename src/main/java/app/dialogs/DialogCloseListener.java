/*
 * Handles a button press on an alert dialog, with the kind passed at construction choosing what
 * happens to the dialog. Kinds 0, 1, 4 and 6 dismiss it. Kind 5, and any kind above 6 or below 0,
 * cancel it, which also fires its cancel listener. Kinds 2 and 3 return without calling either.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;
import com.solmerel.signature.DocumentScanner.TextProcessorActivity;
import com.solmerel.signature.NewUI.ImageOcrActivity;

import app.files.ModelFile;

import java.util.ArrayList;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogCloseListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index argument is never consulted, so one instance behaves the same on a
        // positive, negative or neutral button.
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                int i2 = TextProcessorActivity.processMode;
                return;
            case 3:
                int i3 = ImageOcrActivity.ocrMode;
                return;
            case 4:
                ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.cancel();
                return;
            case 6:
                int i4 = ImageWatermarkActivity.currentIndex;
                dialogInterface.dismiss();
                return;
            default:
                int i5 = ImageWatermarkActivity.currentIndex;
                dialogInterface.cancel();
                return;
        }
    }
}
