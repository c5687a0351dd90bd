/*
 * Abstract data-binding base for a dialog layout with three cards, three rows, three sliders, four
 * labels and two images. A concrete subclass maps the views out of the inflated tree and hands
 * them to the single constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.slider.Slider;

public abstract class BrightnessDialogBaseBinding extends ViewDataBinding {
  public final CardView cardOne;
  
  public final CardView cardTwo;
  
  public final CardView cardThree;
  
  public final ImageView imageStart;
  
  public final ImageView imageEnd;
  
  public final LinearLayout rowOne;
  
  public final LinearLayout rowTwo;
  
  public final LinearLayout rowThree;
  
  public final Slider sliderOne;
  
  public final Slider sliderTwo;
  
  public final Slider sliderThree;
  
  public final TextView labelOne;
  
  public final TextView labelTwo;
  
  public final TextView labelThree;
  
  public final TextView labelFour;
  
  /**
   * Each argument is stored unchanged in the field of the same name. The subclass's choice of
   * binding-array index therefore decides which inflated view each field refers to.
   */
  public BrightnessDialogBaseBinding(DataBindingComponent bindingComponent, View root, CardView cardOne, CardView cardTwo, CardView cardThree, ImageView imageStart, ImageView imageEnd, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, Slider sliderOne, Slider sliderTwo, Slider sliderThree, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
    // Zero is the count of observable local fields, so the base class registers no field listeners
    // for this binding.
    super(bindingComponent, root, 0);
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.sliderOne = sliderOne;
    this.sliderTwo = sliderTwo;
    this.sliderThree = sliderThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
