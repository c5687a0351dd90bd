package app.dialogs;

import android.graphics.Bitmap;
import android.view.View;

import app.stamp.StampPickerSheet;

/**
 * A stamp picked in the stamp sheet (kind 7): the bitmap goes to the sheet's host, then the sheet
 * closes.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object value;
    public final Object adapter;
    public final Object owner;

    public SelectionClickListener(int kind, Object value, Object adapter, Object owner) {
        this.kind = kind;
        this.value = value;
        this.adapter = adapter;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (kind == 7) {
            StampPickerSheet sheet = (StampPickerSheet) owner;
            sheet.onSignatureSelection.onSignatureSelected((Bitmap) value);
            sheet.dismiss();
        }
    }
}
