/*
 * Abstract data-binding base that exposes two card views from a dialog layout. The constructor
 * stores them and reports zero observable fields to the base class.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ChangesDialogBaseBinding extends ViewDataBinding {
  public final CardView cardOne;
  
  public final CardView cardTwo;
  
  public ChangesDialogBaseBinding(DataBindingComponent bindingComponent, View root, CardView cardOne, CardView cardTwo) {
    super(bindingComponent, root, 0);
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
  }
}
