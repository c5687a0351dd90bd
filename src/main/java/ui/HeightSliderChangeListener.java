/*
 * While the slider moves, stores its value as the filter activity's contrast and shows it in
 * labelFour. The bitmap is rebuilt only by HeightSliderTouchListener when the drag ends.
 */
package ui;

import com.solmerel.signature.Activities.ImageTopdf.FilterImageActivity;
import com.google.android.material.slider.Slider;

public final class HeightSliderChangeListener implements Slider.OnChangeListener {
  public final FilterImageActivity activity;

  public HeightSliderChangeListener(FilterImageActivity activity) {
    this.activity = activity;
  }

  @Override // com.google.android.material.slider.Slider.OnChangeListener
  public final void onValueChange(Slider slider, float value, boolean fromUser) {
    this.activity.contrast = value;
    // Concatenating with an empty string prints the float in Java form, so 1.5 shows as "1.5".
    this.activity.filterSheetBinding.labelFour.setText("" + this.activity.contrast);
  }
}
