/*
 * Concrete data binding whose static table gives slots 2 to 19; slots 0 and 1 are the root and a
 * tagged button row, and mapBindings fills a 20-entry array from the inflated root. The private
 * constructor casts slots into BaseScanLayoutBinding's views and turns slot 2, the included
 * header, into a MultiTaskHolder after checking that each required child of the header exists. A
 * dirty-flag word under the binding's lock reports pending rebinds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.i2hammad.admanagekit.admob.BannerAdView;

import androidx.viewbinding.ViewBindings;
import app.pool.MultiTaskHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ScanLayoutBinding extends BaseScanLayoutBinding {
    /**
     * No entry uses slot 0 or 1; mapBindings reaches the root and the button row through their
     * binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363210, 2);
        sparseIntArray.put(2131362050, 3);
        sparseIntArray.put(2131362079, 4);
        sparseIntArray.put(2131362520, 5);
        sparseIntArray.put(2131362581, 6);
        sparseIntArray.put(2131362051, 7);
        sparseIntArray.put(2131364440, 8);
        sparseIntArray.put(2131362098, 9);
        sparseIntArray.put(2131362095, 10);
        sparseIntArray.put(2131363804, 11);
        sparseIntArray.put(2131363098, 12);
        sparseIntArray.put(2131363866, 13);
        sparseIntArray.put(2131363778, 14);
        sparseIntArray.put(2131362824, 15);
        sparseIntArray.put(2131363249, 16);
        sparseIntArray.put(2131363097, 17);
        sparseIntArray.put(2131364484, 18);
        sparseIntArray.put(2131363117, 19);
    }

    public ScanLayoutBinding(DataBindingComponent bindingComponent, View view) {
        // 20 is the array size: slots 0 to 19.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, null, sViewsWithIds));
    }

    private ScanLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the included header's view. bindIncludedHeader turns it into a MultiTaskHolder
        // before the superclass stores it, and throws if the header lacks a required child.
        super(bindingComponent, view, (RelativeLayout) bindings[0], (ImageView) bindings[4],
                (FrameLayout) bindings[9], (BannerAdView) bindings[10], (ImageView) bindings[5],
                (ImageView) bindings[6], (ImageView) bindings[12], bindIncludedHeader(bindings[2]),
                (LinearLayout) bindings[1], (ProgressBar) bindings[14], (RelativeLayout) bindings[11],
                (RecyclerView) bindings[13], (MaterialToolbar) bindings[8]);
        // Replaced by 1 under the lock below, so the binding reports pending work until it is
        // bound; invalidateAll() marks it pending again.
        this.mDirtyFlags = -1;
        // Both tagged views have their tags cleared once mapBindings has read them.
        rootLayout.setTag(null);
        buttonRow.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Binds the included header; fails when one of its required child views is missing.
    private static MultiTaskHolder bindIncludedHeader(Object included) {
        // When slot 2 holds no included view, the header is null rather than an exception.
        if (included == null) {
            return null;
        }
        View headerView = (View) included;
        // id always holds the child currently being checked, so when a lookup fails the exception
        // below names that first missing view.
        int id = 2131362181;
        if ((Button) ViewBindings.findChildViewById(headerView, 2131362181) != null) {
            id = 2131362188;
            if ((Button) ViewBindings.findChildViewById(headerView, 2131362188) != null) {
                id = 2131362811;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(headerView, 2131362811);
                if (frameLayout != null) {
                    id = 2131363011;
                    if ((TextView) ViewBindings.findChildViewById(headerView, 2131363011) != null) {
                        id = 2131363031;
                        if ((ImageView) ViewBindings.findChildViewById(headerView, 2131363031) != null) {
                            id = 2131363784;
                            if ((ProgressBar) ViewBindings.findChildViewById(headerView, 2131363784) != null) {
                                // The header root itself must be a RelativeLayout; otherwise this
                                // cast fails before the remaining text views are checked.
                                RelativeLayout headerRoot = (RelativeLayout) headerView;
                                id = 2131364470;
                                if ((TextView) ViewBindings.findChildViewById(headerView, 2131364470) != null) {
                                    id = 2131364471;
                                    if ((TextView) ViewBindings.findChildViewById(headerView, 2131364471) != null) {
                                        id = 2131364472;
                                        if ((TextView) ViewBindings.findChildViewById(headerView, 2131364472) != null) {
                                            id = 2131364483;
                                            if ((TextView) ViewBindings.findChildViewById(headerView, 2131364483) != null) {
                                                // Ten children are checked in a fixed order, but
                                                // only the frame layout and the header root are
                                                // kept.
                                                return new MultiTaskHolder(2, frameLayout, headerRoot, false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check fails. For example, with the first two buttons found but no frame
        // layout, id still holds the frame layout's id and the message names that resource.
        String resourceName = headerView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind, under the same lock hasPendingBindings reads,
            // makes a pending rebind visible at once.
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
