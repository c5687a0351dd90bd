package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import databinding.BindingBase;
import databinding.BindingComponent;

/**
 * Base for a card that holds one image, both fields final and set once.
 */
public abstract class CardImageBinding extends BindingBase {
    public final MaterialCardView card;
    public final ImageView image;

    public CardImageBinding(BindingComponent component, View root, MaterialCardView card, ImageView image) {
        super(component, root, 0);
        this.card = card;
        this.image = image;
    }
}
