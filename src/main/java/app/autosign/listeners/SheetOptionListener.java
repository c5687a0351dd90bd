package app.autosign.listeners;

import android.app.Dialog;
import android.view.View;

import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

/**
 * Options of the text style sheet: type 0 opens the font picker, any other type the stroke
 * dialog; the sheet closes after.
 */
public final class SheetOptionListener implements View.OnClickListener {
    public final AutoSignActivity activity;
    public final Dialog dialog;
    public final int type;

    public SheetOptionListener(AutoSignActivity activity, Dialog dialog, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            activity.showFontDialog();
        } else {
            activity.showStrokeDialog();
        }
        dialog.dismiss();
    }
}
