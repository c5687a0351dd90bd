/*
 * One listener for the signature screen's buttons, dispatched on the action int given at
 * construction. Its branches clear drawing, ask for the camera permission, switch to text mode,
 * save or share, leave, and open a color picker. Both save actions check launchedFromIntent before
 * textMode. Action 5 on a screen launched for a result puts the exported bitmap in
 * AppState.sharedBitmap and returns RESULT_OK, while action 3 calls saveSignature in that case. In
 * every other case these actions show a save or share sheet.
 */
package app.signature.async;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import state.AppState;
import androidx.fragment.app.DialogFragment;

public final class ScanSignActionClickListener implements View.OnClickListener {

    public final int action;

    public final ScanSignActivity activity;

    public ScanSignActionClickListener(ScanSignActivity scanSignActivity, int i) {
        this.action = i;
        this.activity = scanSignActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScanSignActivity scanSignActivity = this.activity;
        switch (action) {
            case 0:
                scanSignActivity.signatureView.a();
                scanSignActivity.clearHighlight();
                return;
            case 1: {
                boolean openCvLoaded = ScanSignActivity.openCvLoaded;
                scanSignActivity.requestCameraPermission();
                return;
            }
            case 2:
                // Text mode shows the confirm card and mask, hides the drawing view and opens the
                // text dialog, and textMode is set so that later save clicks take the save-sheet
                // path.
                scanSignActivity.confirmCard.setVisibility(View.VISIBLE);
                scanSignActivity.maskLayout.setVisibility(View.VISIBLE);
                scanSignActivity.signatureView.setVisibility(View.GONE);
                scanSignActivity.showTextDialog();
                scanSignActivity.textMode = true;
                return;
            case 3:
                // launchedFromIntent is checked first, so a screen opened for a result saves
                // directly whatever mode is active.
                if (scanSignActivity.launchedFromIntent) {
                    scanSignActivity.saveSignature("");
                    return;
                } else if (scanSignActivity.textMode) {
                    scanSignActivity.showSaveSheet();
                    return;
                } else {
                    scanSignActivity.showShareSheet();
                    return;
                }
            case 4: {
                boolean openCvLoaded = ScanSignActivity.openCvLoaded;
                scanSignActivity.finish();
                return;
            }
            case 5:
                if (scanSignActivity.launchedFromIntent) {
                    Intent intent = new Intent();
                    // The bitmap travels through AppState, because the result intent carries no
                    // extras.
                    AppState.sharedBitmap = scanSignActivity.rasmContext.exportBitmap();
                    scanSignActivity.setResult(Activity.RESULT_OK, intent);
                    scanSignActivity.finish();
                    return;
                } else if (scanSignActivity.textMode) {
                    scanSignActivity.showSaveSheet();
                    return;
                } else {
                    scanSignActivity.showShareSheet();
                    return;
                }
            default: {
                boolean openCvLoaded = ScanSignActivity.openCvLoaded;
                // Any action not matched above opens the color sheet, which casts this activity to
                // TypefaceCallback when it attaches.
                ColorPickerBottomSheet colorPickerBottomSheet = new ColorPickerBottomSheet();
                colorPickerBottomSheet.setArguments(new Bundle());
                colorPickerBottomSheet.setStyle(DialogFragment.STYLE_NORMAL, 2132017446);
                colorPickerBottomSheet.show(scanSignActivity.getSupportFragmentManager(), "scanSignatureColor");
                return;
            }
        }
    }
}
