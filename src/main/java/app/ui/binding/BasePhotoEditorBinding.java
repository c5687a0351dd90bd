/*
 * Abstract data binding that holds fifteen views of a photo editor screen as public final fields,
 * set once by the constructor. PhotoEditorLayoutBinding maps the views from the inflated layout
 * and passes them here, and callers then reach each view directly through its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class BasePhotoEditorBinding extends ViewDataBinding {
    /**
     * The fields are final, so the views are fixed for the binding's life; any of them may be null
     * if its id was absent from the inflated layout.
     */
    public final MaterialCardView topCard;
    public final LottieAnimationView animationView;
    public final ImageView backImage;
    public final MaterialCardView leftCard;
    public final MaterialCardView centerCard;
    public final MaterialCardView rightCard;
    public final MaterialCardView extraCard;
    public final PhotoEditorView photoEditorView;
    public final ProgressBar progressBar;
    public final SeekBar brushSeekBar;
    public final SeekBar opacitySeekBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout contentLayout;
    public final MaterialToolbar toolbar;
    public final TextView titleText;

    public BasePhotoEditorBinding(DataBindingComponent bindingComponent, View root, MaterialCardView topCard, LottieAnimationView animationView, ImageView backImage, MaterialCardView leftCard, MaterialCardView centerCard, MaterialCardView rightCard, MaterialCardView extraCard, PhotoEditorView photoEditorView, ProgressBar progressBar, SeekBar brushSeekBar, SeekBar opacitySeekBar, RecyclerView recyclerView, RelativeLayout contentLayout, MaterialToolbar toolbar, TextView titleText) {
        // The third argument is the count of observable local fields; 0 means the binding tracks
        // none.
        super(bindingComponent, root, 0);
        // Each parameter is stored unchanged; the subclass decides which mapped slot feeds which
        // parameter.
        this.topCard = topCard;
        this.animationView = animationView;
        this.backImage = backImage;
        this.leftCard = leftCard;
        this.centerCard = centerCard;
        this.rightCard = rightCard;
        this.extraCard = extraCard;
        this.photoEditorView = photoEditorView;
        this.progressBar = progressBar;
        this.brushSeekBar = brushSeekBar;
        this.opacitySeekBar = opacitySeekBar;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

}
