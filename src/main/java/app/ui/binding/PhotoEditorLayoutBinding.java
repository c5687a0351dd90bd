/*
 * Concrete data binding for the activity_paint layout. The static table gives the slot for each
 * view id, mapBindings fills a 19-entry array from the inflated root, and the private constructor
 * passes fifteen of those slots to BasePhotoEditorBinding. A dirty-flag word under the binding's
 * own lock reports whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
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

public final class PhotoEditorLayoutBinding extends BasePhotoEditorBinding {
    /**
     * Maps each view id to a slot from 1 to 18; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means bindings are pending; the overrides below read and write it under
     * synchronized(this).
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362048, 1);
        sparseIntArray.put(2131364431, 2);
        sparseIntArray.put(2131363006, 3);
        sparseIntArray.put(2131364417, 4);
        sparseIntArray.put(2131362251, 5);
        sparseIntArray.put(2131363375, 6);
        sparseIntArray.put(2131363256, 7);
        sparseIntArray.put(2131363012, 8);
        sparseIntArray.put(2131362184, 9);
        sparseIntArray.put(2131363020, 10);
        sparseIntArray.put(2131363022, 11);
        sparseIntArray.put(2131363042, 12);
        sparseIntArray.put(2131363035, 13);
        sparseIntArray.put(2131363863, 14);
        sparseIntArray.put(2131363781, 15);
        sparseIntArray.put(2131363785, 16);
        sparseIntArray.put(2131364518, 17);
        sparseIntArray.put(2131363777, 18);
    }

    public PhotoEditorLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, sViewsWithIds));
    }

    private PhotoEditorLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are not in parameter order: rightCard takes slot 13 and extraCard slot 12, and the
        // root in slot 0 becomes contentLayout, so an edit to either list must be checked against
        // the other.
        super(bindingComponent, view, (MaterialCardView) bindings[9], (LottieAnimationView) bindings[3],
                (ImageView) bindings[8], (MaterialCardView) bindings[10], (MaterialCardView) bindings[11],
                (MaterialCardView) bindings[13], (MaterialCardView) bindings[12], (PhotoEditorView) bindings[6],
                (ProgressBar) bindings[18], (SeekBar) bindings[15], (SeekBar) bindings[16],
                (RecyclerView) bindings[14], (RelativeLayout) bindings[0], (MaterialToolbar) bindings[2],
                (TextView) bindings[17]);
        this.mDirtyFlags = -1;
        // The root keeps the layout tag string instead of having its tag cleared, as the other
        // bindings here do.
        contentLayout.setTag("layout/activity_paint_0");
        setRootTag(view);
        synchronized (this) {
            // Starts as pending; invalidateAll() below marks it pending again and requests a
            // rebind.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
