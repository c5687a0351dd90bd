/*
 * Builds the binding for a pager page that shows a zoomable image. mapBindings fills a two-slot
 * array with the root MaterialCardView in slot 0 and the PhotoView in slot 1. The PhotoView goes
 * to PhotoCardBinding, and the root is retagged and registered before the first rebind is
 * scheduled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class PagerImageBindingImpl extends PhotoCardBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363053, 1);
    }

    public PagerImageBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewIdMap));
    }

    private PagerImageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(
                component,
                root,
                (PhotoView) bindings[1]
        );
        ((MaterialCardView) bindings[0]).setTag("layout/pager_image_0");
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Scheduling here means a freshly built page reports pending bindings and is queued for a
        // binding pass without an explicit invalidateAll.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
