/*
 * Keeps two CardView references for a two-card layout; ColorSelectionItemBindingImpl fills them
 * from binding slots 1 and 2, with no observable fields tracked.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class CardPairBinding extends ViewDataBinding {
    public final CardView firstCard;
    public final CardView secondCard;

    public CardPairBinding(DataBindingComponent component, View root, CardView firstCard, CardView secondCard) {
        super(component, root, 0);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }
}
