/*
 * Concrete binding for a progress layout. The static block fills an id-to-slot table for indices 1
 * to 13, and the public constructor maps the inflated tree into a 14-slot array. The private
 * constructor passes eight of those slots to the base constructor, cast to text, frame, animation,
 * progress-indicator and layout views. It then clears the root's tag and schedules a rebind, and
 * executeBindings only zeroes the dirty flags that hasPendingBindings reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressAdItemBinding extends BaseProgressLayoutBinding {
  /**
   * Filled in the static block, which runs before any constructor, so mapBindings always sees the
   * complete table. Slot 0 is left for the root RelativeLayout.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set. The constructor narrows it to 1, and executeBindings clears it to
   * 0.
   */
  public long mDirtyFlags = -1L;

  static {
    (sViewsWithIds = new SparseIntArray()).put(2131362084, 1);
    ProgressAdItemBinding.sViewsWithIds.put(2131363304, 2);
    ProgressAdItemBinding.sViewsWithIds.put(2131362873, 3);
    ProgressAdItemBinding.sViewsWithIds.put(2131363791, 4);
    ProgressAdItemBinding.sViewsWithIds.put(2131361962, 5);
    ProgressAdItemBinding.sViewsWithIds.put(2131363465, 6);
    ProgressAdItemBinding.sViewsWithIds.put(2131362217, 7);
    ProgressAdItemBinding.sViewsWithIds.put(2131364496, 8);
    ProgressAdItemBinding.sViewsWithIds.put(2131363622, 9);
    ProgressAdItemBinding.sViewsWithIds.put(2131364495, 10);
    ProgressAdItemBinding.sViewsWithIds.put(2131362575, 11);
    ProgressAdItemBinding.sViewsWithIds.put(2131362098, 12);
    ProgressAdItemBinding.sViewsWithIds.put(2131362095, 13);
  }

  public ProgressAdItemBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private ProgressAdItemBinding(final DataBindingComponent bindingComponent,
      final View root, final Object[] objects) {
    super(bindingComponent, root, (TextView)objects[5], (FrameLayout)objects[12], (TextView)objects[11], (TextView)objects[3], (LottieAnimationView)objects[2], (TextView)objects[6], (LinearProgressIndicator)objects[4], (RelativeLayout)objects[10]);
    ((RelativeLayout)objects[0]).setTag((Object)null);
    setRootTag(root);
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
  }
}
