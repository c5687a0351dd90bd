/*
 * Routes any click on its view to the display activity's onBackPressed, so the tap behaves like
 * the back key.
 */
package ui;

import android.view.View;

import com.solmerel.signature.Activities.ImageTopdf.DisplaySelectedImageActivity;

public final class BackClickListener implements View.OnClickListener {
  public final DisplaySelectedImageActivity activity;

  public BackClickListener(DisplaySelectedImageActivity activity) {
    this.activity = activity;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    this.activity.onBackPressed();
  }
}
