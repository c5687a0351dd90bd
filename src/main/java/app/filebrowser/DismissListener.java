package app.filebrowser;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog when its button is tapped.
 */
public final class DismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
