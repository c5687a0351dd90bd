/*
 * Shows a linear layout while its compound button is checked and hides it otherwise, so the button
 * acts as an expand switch for that section.
 */
package ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public final class VisibilityListener implements CompoundButton.OnCheckedChangeListener {
  public final LinearLayout visibilityTarget;

  public VisibilityListener(LinearLayout visibilityTarget) {
    this.visibilityTarget = visibilityTarget;
  }

  /**
   * With GONE, an unchecked box also frees the layout space.
   */
  @Override // android.widget.CompoundButton.OnCheckedChangeListener
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    this.visibilityTarget.setVisibility(isChecked ? View.VISIBLE : View.GONE);
  }
}
