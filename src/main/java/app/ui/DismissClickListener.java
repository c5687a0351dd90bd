/*
 * One dialog button listener is shared by several screens, and the action number picks what it
 * does. Actions 0, 1, 3, 4, 5 and 6 dismiss the dialog, action 2 leaves it alone, and any other
 * value cancels it.
 */
package app.ui;

import android.content.DialogInterface;

import com.solmerel.signature.Activities.ToolsActivity;
import com.solmerel.signature.DocumentScanner.RotateAndCropActivity;
import com.solmerel.signature.DocumentScanner.TranslateProcessorActivity;
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity;
import com.solmerel.signature.queenscanner.document.DocumentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int action;

    /**
     * StartupActivity uses action 0 for its negative button.
     */
    public DismissClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 4:
                int documentMode = DocumentActivity.DEFAULT_MODE;
                dialog.dismiss();
                break;
            case 5:
                int pageNumbersMode = AddPdfPageNumbersActivity.DEFAULT_MODE;
                // With action 5 a null dialog fails at once with a null-check error naming
                // dialogInterface2, before dismiss is reached.
                Intrinsics.checkNotNullParameter(dialog, "dialogInterface2");
                dialog.dismiss();
                break;
            case 0:
                int mode = StartupActivity.DEFAULT_MODE;
                dialog.dismiss();
                break;
            case 1:
                int no_error = RotateAndCropActivity.NO_ERROR;
                dialog.dismiss();
                break;
            case 2:
                // Leaves the dialog open
                int default_mode = TranslateProcessorActivity.DEFAULT_MODE;
                break;
            case 3:
                dialog.dismiss();
                break;
            case 6:
                int zero_value = ToolsActivity.ZERO_VALUE;
                dialog.dismiss();
                break;
            default:
                // Unlike dismiss() in the other branches, cancel() also runs the dialog's cancel
                // listener, if one is set, before closing it.
                dialog.cancel();
                break;
        }
    }
}
