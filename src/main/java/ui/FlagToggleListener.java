/*
 * Copies the checked state of a compound button into the display activity's grayscale flag.
 * Nothing is redrawn here, so the flag only matters where the activity reads it later.
 */
package ui;

import android.widget.CompoundButton;

import com.solmerel.signature.Activities.ImageTopdf.DisplaySelectedImageActivity;

public final class FlagToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final DisplaySelectedImageActivity activity;

  public FlagToggleListener(DisplaySelectedImageActivity activity) {
    this.activity = activity;
  }

  @Override // android.widget.CompoundButton.OnCheckedChangeListener
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    this.activity.grayscale = isChecked;
  }
}
