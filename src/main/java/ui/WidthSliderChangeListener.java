/*
 * While the slider moves, stores its value as the filter activity's saturation and shows it in
 * labelFour. The bitmap is rebuilt only by WidthSliderTouchListener when the drag ends.
 */
package ui;

import com.solmerel.signature.Activities.ImageTopdf.FilterImageActivity;
import com.google.android.material.slider.Slider;

public final class WidthSliderChangeListener implements Slider.OnChangeListener {
  public final FilterImageActivity activity;

  public WidthSliderChangeListener(FilterImageActivity activity) {
    this.activity = activity;
  }

  @Override // com.google.android.material.slider.Slider.OnChangeListener
  public final void onValueChange(Slider slider, float value, boolean fromUser) {
    this.activity.saturation = value;
    this.activity.filterSheetBinding.labelFour.setText("" + this.activity.saturation);
  }
}
