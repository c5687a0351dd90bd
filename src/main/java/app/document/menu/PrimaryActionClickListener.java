/*
 * On every click, sends one fixed action code with a null argument to the reading activity's
 * officeController, which decides what that action does.
 */
package app.document.menu;

import android.view.View;

import com.solmerel.signature.DocumentView.DocumentReadActivity;

public final class PrimaryActionClickListener implements View.OnClickListener {
    public final DocumentReadActivity activity;

    public PrimaryActionClickListener(DocumentReadActivity documentReadActivity) {
        this.activity = documentReadActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.officeController.doActionEvent(788529154, null);
    }
}
