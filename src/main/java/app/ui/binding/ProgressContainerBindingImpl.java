/*
 * Builds the view binding for one inflated layout and passes six of its views to
 * ProgressContainerBinding. mapBindings fills a ten-slot array from the static id table, with the
 * root in slot 0. Unlike the other bindings here, the root is not handed to the parent; rootLayout
 * comes from slot 7.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.databinding.DataBindingComponent;

public final class ProgressContainerBindingImpl extends ProgressContainerBinding  {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine ids fill slots 1 to 9, so ten slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362084, 1);
        sViewsWithIds.put(2131363304, 2);
        sViewsWithIds.put(2131362873, 3);
        sViewsWithIds.put(2131363791, 4);
        sViewsWithIds.put(2131361962, 5);
        sViewsWithIds.put(2131363465, 6);
        sViewsWithIds.put(2131364495, 7);
        sViewsWithIds.put(2131362575, 8);
        sViewsWithIds.put(2131362098, 9);
    }

    public long mDirtyFlags = -1L;

    public ProgressContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ProgressContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes progressIndicator and slot 9 becomes contentFrame; the root in slot 0 is
        // cast only to clear its tag.
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (LinearProgressIndicator) bindings[4]
            , (RelativeLayout) bindings[7]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Defers executeBindings to a later frame; hasPendingBindings stays true until it runs.
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
