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
   * 0 is View.VISIBLE and 8 is View.GONE, so an unchecked box also frees the layout space.
   */
  @Override // android.widget.CompoundButton.OnCheckedChangeListener
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    this.visibilityTarget.setVisibility(isChecked ? View.VISIBLE : View.GONE);
  }
}
