/*
 * Exposes the single PhotoView of a card layout as a final field; PagerImageBindingImpl supplies
 * it from slot 1, and no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class PhotoCardBinding extends ViewDataBinding {
    public final PhotoView photoView;

    public PhotoCardBinding(DataBindingComponent component, View root, PhotoView photoView) {
        super(component, root, 0);
        this.photoView = photoView;
    }
}
