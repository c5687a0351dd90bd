/*
 * Exposes fourteen views of one screen as final public fields that are set once at construction.
 * They include four cards, several images, a progress bar, a RecyclerView and a ViewPager. A
 * subclass locates the views and passes them in; the constructor first hands the root to
 * ViewDataBinding and then stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class FilterContainerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    /**
     * One of four card fields; which on-screen card it is depends only on the argument order the
     * subclass uses.
     */
    @NonNull
    public final MaterialCardView firstCard;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final MaterialCardView secondCard;
    @NonNull
    public final MaterialCardView thirdCard;
    @NonNull
    public final MaterialCardView fourthCard;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Binds by position: the three ImageView parameters, for instance, are interchangeable to the
     * compiler, so swapping them in a subclass still compiles but puts views in the wrong fields.
     */
    public FilterContainerBinding(DataBindingComponent bindingComponent, View _root,
        ImageView imageView, MaterialCardView firstCard, ImageView secondImage,
        MaterialCardView secondCard, MaterialCardView thirdCard, MaterialCardView fourthCard,
        ImageView firstIcon, ImageView secondIcon, ProgressBar progressBar,
        RecyclerView recyclerView, RelativeLayout rootLayout, TextView titleView,
        TextView subtitleView, ViewPager viewPager
    ) {
        // The zero is the count of observable fields, so ViewDataBinding sets up no change
        // listeners.
        super(bindingComponent, _root, 0);
        this.imageView = imageView;
        this.firstCard = firstCard;
        this.secondImage = secondImage;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.viewPager = viewPager;
    }

}
