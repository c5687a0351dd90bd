/*
 * Exposes four image-related views, one of them a CropImageView, and a LinearLayout container as
 * final public fields, set once by a subclass that locates them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import me.pqpo.smartcropperlib.view.CropImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ImageContainerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final CropImageView cropView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView bottomImage;
    /**
     * Views are stored by position, so the subclass must pass the three ImageViews in the intended
     * order.
     */
    public ImageContainerBinding(DataBindingComponent bindingComponent, View _root,
        ImageView leftImage, ImageView rightImage, CropImageView cropView, LinearLayout container,
        ImageView bottomImage
    ) {
        // Zero observable fields, so the parent tracks no variables for this binding.
        super(bindingComponent, _root, 0);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.cropView = cropView;
        this.container = container;
        this.bottomImage = bottomImage;
    }

}
