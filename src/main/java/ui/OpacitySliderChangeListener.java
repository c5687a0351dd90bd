/*
 * While the slider moves, stores its value as the filter activity's brightness and shows it in the
 * same labelFour used by the other two sliders. The bitmap is rebuilt only when the drag ends.
 */
package ui;

import com.solmerel.signature.Activities.ImageTopdf.FilterImageActivity;
import com.google.android.material.slider.Slider;

public final class OpacitySliderChangeListener implements Slider.OnChangeListener {
  public final FilterImageActivity activity;

  public OpacitySliderChangeListener(FilterImageActivity activity) {
    this.activity = activity;
  }

  @Override // com.google.android.material.slider.Slider.OnChangeListener
  public final void onValueChange(Slider slider, float value, boolean fromUser) {
    this.activity.brightness = value;
    this.activity.filterSheetBinding.labelFour.setText("" + this.activity.brightness);
  }
}
