/*
 * Closes the dialog it was given whenever its view is clicked.
 */
package ui;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
  public final Dialog dialog;

  public DismissClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    this.dialog.dismiss();
  }
}
