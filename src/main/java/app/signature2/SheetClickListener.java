/*
 * Dispatches clicks for a SignatureEditSheet by the action code fixed at construction. Action 0
 * runs the sheet's SavePngTask when one is set and then dismisses the sheet, while every other
 * code only dismisses it.
 */
package app.signature2;

import android.view.View;

import app.editor2.SavePngTask;

public final class SheetClickListener implements View.OnClickListener {

    public final int action;

    public final SignatureEditSheet sheet;

    public SheetClickListener(SignatureEditSheet signatureEditSheet, int action) {
        this.action = action;
        this.sheet = signatureEditSheet;
    }

    @Override
    public final void onClick(View view) {
        // Invoke comes before dismiss, so the task is called while the sheet is still shown.
        switch (action) {
            case 0:{
                SignatureEditSheet signatureEditSheet = sheet;
                SavePngTask savePngTask = signatureEditSheet.savePngTask;
                if (savePngTask != null) {
                    savePngTask.invoke();
                }
                signatureEditSheet.dismiss();
                break;
            }
            default:{
                sheet.dismiss();
                break;
            }
        }
    }
}
