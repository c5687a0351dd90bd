/*
 * Click listener that dismisses the dialog it was constructed with, whichever view is clicked.
 */
package app.sticker;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogCloseListener(final Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
