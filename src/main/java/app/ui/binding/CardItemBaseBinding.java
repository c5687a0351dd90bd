/*
 * Abstract data-binding base for a card-based item layout with four material cards, an icon, an
 * animation view, four check boxes and seven text views. The constructor stores the views a
 * subclass passes in and reports zero observable fields. The static DEFAULT_FLAG is fixed at 0 in
 * a static initializer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBaseBinding extends ViewDataBinding {
  /**
   * A blank static final, so the static block below must assign it exactly once. It is set to 0
   * there.
   */
  public static final int DEFAULT_FLAG;

  public final MaterialCardView cardFirst;
  
  public final MaterialCardView cardSecond;
  
  public final MaterialCardView cardThird;
  
  public final MaterialCardView cardFourth;
  
  public final ImageView iconView;
  
  public final LottieAnimationView animationView;
  
  public final TextView titleText;
  
  public final CheckBox checkFirst;
  
  public final TextView subtitleText;
  
  public final CheckBox checkSecond;
  
  public final TextView label1;
  
  public final TextView label2;
  
  public final TextView label3;
  
  public final TextView label4;
  
  public final CheckBox checkThird;
  
  public final CheckBox checkFourth;
  
  public final TextView footerText;
  
  /**
   * The card arguments are stored by position. The first card parameter fills cardFirst and the
   * fourth fills cardFourth, so a caller must pass cards in field order whatever the parameter
   * labels say.
   */
  public CardItemBaseBinding(DataBindingComponent bindingComponent, View root, MaterialCardView cardSecond, MaterialCardView cardThird, MaterialCardView cardFourth, MaterialCardView cardFifth, ImageView iconView, LottieAnimationView animationView, TextView titleText, CheckBox checkFirst, TextView subtitleText, CheckBox checkSecond, TextView label1, TextView label2, TextView label3, TextView label4, CheckBox checkThird, CheckBox checkFourth, TextView footerText) {
    // Zero observable local fields, so no property listeners are registered.
    super(bindingComponent, root, 0);
    this.cardFirst = cardSecond;
    this.cardSecond = cardThird;
    this.cardThird = cardFourth;
    this.cardFourth = cardFifth;
    this.iconView = iconView;
    this.animationView = animationView;
    this.titleText = titleText;
    this.checkFirst = checkFirst;
    this.subtitleText = subtitleText;
    this.checkSecond = checkSecond;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.checkThird = checkThird;
    this.checkFourth = checkFourth;
    this.footerText = footerText;
  }
  
  static {
    DEFAULT_FLAG = 0;
  }
}
