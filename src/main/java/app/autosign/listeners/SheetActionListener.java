/*
 * Opens one of the activity's editing dialogs, chosen by the type fixed at construction, and then
 * dismisses the sheet that hosts the tapped view. Type 0 shows the style dialog and type 1 the
 * shadow dialog. Every other value shows the stroke dialog, so an unknown code falls through to
 * stroke. AutoSignClickListener wires the font sheet's sheet_font view with type 0.
 */
package app.autosign.listeners;

import android.view.View;

import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet action listener: 0=style, 1=shadow, other=stroke
 */
public final class SheetActionListener implements View.OnClickListener {
    public final AutoSignActivity activity;
    public final BottomSheetDialog dialog;
    public final int type;

    public SheetActionListener(AutoSignActivity activity, BottomSheetDialog dialog, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                activity.showStyleDialog();
                this.dialog.dismiss();
                break;
            case 1:
                activity.showShadowDialog();
                this.dialog.dismiss();
                break;
            default:
                activity.showStrokeDialog();
                this.dialog.dismiss();
                break;
        }
    }
}
