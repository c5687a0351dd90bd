package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import databinding.BindingBase;
import databinding.BindingComponent;

/**
 * Base for a layout that exposes two CardView fields, both final and set once here.
 */
public abstract class CardPairBinding extends BindingBase {
    public final CardView firstCard;
    public final CardView secondCard;

    public CardPairBinding(BindingComponent component, View root, CardView firstCard, CardView secondCard) {
        super(component, root, 0);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }
}
