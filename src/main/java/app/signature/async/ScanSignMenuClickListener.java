/*
 * Listener for three menu items of the signature screen, picked by the action int. Action 0 opens
 * the text dialog, 1 shows the color picker sheet, and any other value asks for confirmation
 * before leaving. The confirmation dialog ignores back presses and outside taps, so it ends only
 * through its two buttons. One button hands the dialog to a DialogButtonListener2 with code 8. The
 * other dismisses the dialog and then runs ScanSignActionClickListener action 4, which finishes
 * the activity.
 */
package app.signature.async;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.dialogs.DialogButtonListener2;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import androidx.fragment.app.DialogFragment;

public final class ScanSignMenuClickListener implements View.OnClickListener {

    public final int action;

    public final ScanSignActivity activity;

    public ScanSignMenuClickListener(ScanSignActivity scanSignActivity, int i) {
        this.action = i;
        this.activity = scanSignActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScanSignActivity scanSignActivity = this.activity;
        switch (action) {
            case 0: {
                boolean openCvLoaded = ScanSignActivity.openCvLoaded;
                scanSignActivity.showTextDialog();
                return;
            }
            case 1: {
                boolean openCvLoaded = ScanSignActivity.openCvLoaded;
                // The sheet casts this activity to TypefaceCallback when it attaches, so the
                // activity must implement it.
                ColorPickerBottomSheet colorPickerBottomSheet = new ColorPickerBottomSheet();
                colorPickerBottomSheet.setArguments(new Bundle());
                colorPickerBottomSheet.setStyle(DialogFragment.STYLE_NORMAL, 2132017446);
                colorPickerBottomSheet.show(scanSignActivity.getSupportFragmentManager(), "scanSignatureColor");
                return;
            }
            default: {
                boolean openCvLoaded = ScanSignActivity.openCvLoaded;
                Dialog dialog = new Dialog(scanSignActivity, 2132017635);
                // The transparent background lets the layout draw its own shape.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // requestWindowFeature has to come before setContentView, because the window
                // throws once content has been added.
                dialog.setContentView(2131558651);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // The window spans the full width and wraps its content in height.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCanceledOnTouchOutside(false);
                // With both cancel paths off, back presses and outside taps leave the dialog open.
                dialog.setCancelable(false);
                dialog.show();
                TextView textView = (TextView) dialog.findViewById(2131364486);
                TextView textView2 = (TextView) dialog.findViewById(2131364488);
                textView.setOnClickListener(new DialogButtonListener2(dialog, 8));
                // The finishing listener is built up front and captured by the inner listener,
                // which dismisses the dialog first so its window is gone before the activity
                // finishes.
                final ScanSignActionClickListener confirmListener = new ScanSignActionClickListener(scanSignActivity, 4);
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        confirmListener.onClick(v);
                    }
                });
                return;
            }
        }
    }
}
