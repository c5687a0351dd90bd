/*
 * Closes a dialog on click. Whatever kind is stored, including values above 13 that reach the
 * default branch, onClick ends in dismiss() on the same dialog. Most kinds first read a static
 * field of a screen class into a local, and that value does not change the outcome.
 * OptionsSheetListener, for example, wires it with kind 0 to a cancel row.
 */
package app.dialogs;

import android.view.View;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.ImranEditor.views.EditorView;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;

import android.app.Dialog;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Chooses the switch branch: values 0 to 13 have their own case and the rest share the
     * default, but every branch dismisses.
     */
    public final int kind;
    /**
     * The dialog to close; it is never shown here, so the caller is responsible for showing it.
     */
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog sheet = dialog;
        switch (kind) {
            case 0:
                sheet.dismiss();
                return;
            case 1:
                sheet.dismiss();
                return;
            case 2: {
                // The value read here only goes into a local, and dismissal is the sole effect on
                // the dialog.
                DocumentScanActivity.DocumentType documentType = DocumentScanActivity.DEFAULT_TYPE;
                sheet.dismiss();
                return;
            }
            case 3:
                sheet.dismiss();
                return;
            case 4: {
                int page = EditorView.DEFAULT_PAGE;
                sheet.dismiss();
                return;
            }
            case 5: {
                int progress = AutoSignActivity.DEFAULT_PROGRESS;
                sheet.dismiss();
                return;
            }
            case 6: {
                int progress = AutoSignActivity.DEFAULT_PROGRESS;
                sheet.dismiss();
                return;
            }
            case 7: {
                int progress = AutoSignActivity.DEFAULT_PROGRESS;
                sheet.dismiss();
                return;
            }
            case 8: {
                int progress = AutoSignActivity.DEFAULT_PROGRESS;
                sheet.dismiss();
                return;
            }
            case 9: {
                int progress = AutoSignActivity.DEFAULT_PROGRESS;
                sheet.dismiss();
                return;
            }
            case 10: {
                int progress = AutoSignActivity.DEFAULT_PROGRESS;
                sheet.dismiss();
                return;
            }
            case 11: {
                int progress = AutoSignActivity.DEFAULT_PROGRESS;
                sheet.dismiss();
                return;
            }
            case 12: {
                int index = ManualActivity.defaultIndex;
                sheet.dismiss();
                return;
            }
            case 13: {
                int value = StampMakerActivity.initialValue;
                sheet.dismiss();
                return;
            }
            // Also reached for kind 14 and for any negative or larger value.
            default: {
                int value = StampMakerActivity.initialValue;
                sheet.dismiss();
            }
        }
    }
}
