/*
 * Handles a tap on one option of the stamp maker's shape sheet: the index fixed at construction
 * picks whether the activity adds an oval or a polygon, then the sheet is dismissed.
 */
package app.editor2;

import android.app.Dialog;
import android.view.View;

import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;

/**
 * Shape sheet of the stamp maker: 0 adds an oval, 1 a polygon; the sheet closes.
 */
public final class ShapeOptionClickListener implements View.OnClickListener {
    public final StampMakerActivity activity;
    public final Dialog dialog;
    public final int index;

    public ShapeOptionClickListener(StampMakerActivity activity, Dialog dialog, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Any index other than 0, not only 1, adds a polygon.
        if (index == 0) {
            activity.addOvalStamp();
        } else {
            activity.addPolygonStamp();
        }
        dialog.dismiss();
    }
}
