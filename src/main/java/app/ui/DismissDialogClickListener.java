/*
 * Dismisses the given dialog whenever the view this listener is set on is clicked.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog a) {
        this.dialog = a;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
