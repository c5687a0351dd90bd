/*
 * Holds the views of a list screen as final fields, so subclasses can fill them from mapped views
 * and callers reach them directly. The views are three cards, a progress bar, a RecyclerView and a
 * container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ProgressListBinding extends ViewDataBinding {
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final MaterialCardView thirdCard;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LinearLayout container;

    public ProgressListBinding(
            DataBindingComponent component,
            View root,
            MaterialCardView firstCard,
            MaterialCardView secondCard,
            MaterialCardView thirdCard,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            LinearLayout container
    ) {
        // Passing zero means the binding registers no observable-field listeners; each view
        // reference is set once here and cannot be reassigned.
        super(component, root, 0);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.container = container;
    }
}
