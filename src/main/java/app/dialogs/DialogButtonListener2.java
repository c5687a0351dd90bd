/*
 * Closes a Dialog when one of its buttons is clicked, choosing between dismiss and cancel by an
 * action code fixed at construction. Each button gets its own instance holding the dialog and a
 * code, and onClick reads both final fields and switches on the code.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.DocumentScanner.BatchDocActivity;
import com.solmerel.signature.ImranEditor.views.EditorView;
import com.solmerel.signature.NewUI.ImageOcrActivity;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;

import app.files.ModelFile;

import java.util.ArrayList;

public final class DialogButtonListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;

    /**
     * action selects the close path in onClick; values outside 0 to 7 take the default branch, so
     * any int is accepted.
     */
    public DialogButtonListener2(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Every action closes the dialog; most first read a static field of the screen that owns it.
        switch (action) {
            // Codes 0, 1 and 3 call dismiss(), which closes without firing the dialog's
            // OnCancelListener. Codes 2, 4, 5, 6, 7 and every other value call cancel(), which
            // fires that listener, if one is set, and then dismisses.
            case 0:
                dialog.dismiss();
                break;
            case 1:
                int intialValue = BatchDocActivity.INITIAL_VALUE;
                dialog.dismiss();
                break;
            case 2:
                int defaultValue = EditorView.DEFAULT_VALUE;
                dialog.cancel();
                break;
            case 3:
                int default_result_code = ImageOcrActivity.DEFAULT_RESULT_CODE;
                dialog.dismiss();
                break;
            case 4:
                int i = AutoSignActivity.DEFAULT_PROGRESS;
                dialog.cancel();
                break;
            case 5:
                dialog.cancel();
                break;
            case 6:
                ArrayList<ModelFile> sdCardDocs = Dashboard_Activity.sdCardDocs;
                dialog.cancel();
                break;
            case 7:
                int initialValue2 = StampMakerActivity.initialValue;
                dialog.cancel();
                break;
            default:
                boolean loaded = ScanSignActivity.openCvLoaded;
                dialog.cancel();
                break;
        }
    }
}
