/*
 * Holds the display activity and four radio buttons as the handler for a RelativeRadioGroup's
 * checked changes. It only stores these references and declares no method of its own.
 */
package ui;

import android.widget.RadioButton;

import com.solmerel.signature.Activities.ImageTopdf.DisplaySelectedImageActivity;
import com.solmerel.signature.Activities.ImageTopdf.Utils.RelativeRadioGroup;

public final class RadioChangeListener implements RelativeRadioGroup.CheckedChangeListener {
  public final DisplaySelectedImageActivity activity;
  public final RadioButton fourImages;
  public final RadioButton thirdImages;
  public final RadioButton secondImages;
  public final RadioButton firstImages;

  /**
   * The buttons are taken as first, second, third, fourth, the reverse of the order in which the
   * fields are declared.
   */
  public RadioChangeListener(DisplaySelectedImageActivity activity, RadioButton firstImages, RadioButton secondImages, RadioButton thirdImages, RadioButton fourImages) {
    this.activity = activity;
    this.firstImages = firstImages;
    this.secondImages = secondImages;
    this.thirdImages = thirdImages;
    this.fourImages = fourImages;
  }
}
