/*
 * Keeps the card and image views of a card-with-image layout as final fields that a data-binding
 * subclass supplies; the zero passed up means no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class CardImageBinding extends ViewDataBinding {
    public final MaterialCardView card;
    public final ImageView image;

    public CardImageBinding(DataBindingComponent component, View root, MaterialCardView card, ImageView image) {
        super(component, root, 0);
        this.card = card;
        this.image = image;
    }
}
