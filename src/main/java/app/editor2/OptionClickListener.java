/*
 * Handles a tap on one option of the stamp maker's shape sheet: the index fixed at construction
 * picks which add method of the activity runs, then the sheet is dismissed.
 */
package app.editor2;

import android.app.Dialog;
import android.view.View;

import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;

/**
 * Shape sheet of the stamp maker: 0 adds a circle, 1 a rectangle; the sheet closes.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final StampMakerActivity activity;
    public final Dialog dialog;
    public final int index;

    public OptionClickListener(StampMakerActivity activity, Dialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Any index other than 0, not only 1, adds a rectangle.
        if (index == 0) {
            activity.addCircleStamp();
        } else {
            activity.addRectangleStamp();
        }
        dialog.dismiss();
    }
}
