package app.ui.binding;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import databinding.BindingBase;
import databinding.BindingComponent;

/**
 * Base for a layout that holds a single PhotoView, final and set once.
 */
public abstract class PhotoCardBinding extends BindingBase {
    public final PhotoView photoView;

    public PhotoCardBinding(BindingComponent component, View root, PhotoView photoView) {
        super(component, root, 0);
        this.photoView = photoView;
    }
}
