/*
 * Holds the card, image and text label of an image-with-caption layout as final fields;
 * FilterItemBindingImpl supplies them from binding slots 1, 2 and 3, and no observable fields are
 * tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class CardImageTextBinding extends ViewDataBinding {
    public final MaterialCardView card;
    public final ImageView image;
    public final TextView label;

    public CardImageTextBinding(DataBindingComponent component, View root, MaterialCardView card, ImageView image, TextView label) {
        super(component, root, 0);
        this.card = card;
        this.image = image;
        this.label = label;
    }
}
