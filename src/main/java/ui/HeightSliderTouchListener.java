/*
 * When the user lifts off the slider, stores its final value as contrast and rebuilds
 * originalBitmap with ColorAdjuster. The arguments are passed as contrast, saturation, brightness.
 */
package ui;

import com.solmerel.signature.Activities.ImageTopdf.FilterImageActivity;
import com.google.android.material.slider.Slider;

import app.image2.ColorAdjuster;

public final class HeightSliderTouchListener implements Slider.OnSliderTouchListener {
  public final FilterImageActivity activity;

  public HeightSliderTouchListener(FilterImageActivity activity) {
    this.activity = activity;
  }

  @Override // com.google.android.material.slider.Slider.OnSliderTouchListener
  public final void onStartTrackingTouch(Slider slider) {
  }

  @Override // com.google.android.material.slider.Slider.OnSliderTouchListener
  public final void onStopTrackingTouch(Slider slider) {
    float value = slider.getValue();
    this.activity.contrast = value;
    FilterImageActivity filterImageActivity = this.activity;
    // The input is always the current item's filteredBitmap, not the previous result, so repeated
    // drags do not compound: two drags to 1.2 give the same bitmap as one.
    filterImageActivity.originalBitmap = ColorAdjuster.adjustBitmap(filterImageActivity.currentItem.filteredBitmap, value, this.activity.saturation, this.activity.brightness);
  }
}
