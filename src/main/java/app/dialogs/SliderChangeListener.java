package app.dialogs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.stamp.SignatureSelectionDialog;

/**
 * A saved signature picked in the signature sheet (kind 9): the file is decoded and goes to the
 * sheet's host, then the sheet closes.
 */
public final class SliderChangeListener implements View.OnClickListener {
    public final int kind;
    public final Object value;
    public final Object adapter;
    public final Object owner;

    public SliderChangeListener(int kind, Object value, Object adapter, Object owner) {
        this.kind = kind;
        this.value = value;
        this.adapter = adapter;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (kind == 9) {
            SignatureSelectionDialog dialog = (SignatureSelectionDialog) owner;
            Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(value));
            if (bitmap != null) {
                dialog.onSignatureSelection.onSignatureSelected(bitmap);
            }
            dialog.dismiss();
        }
    }
}
