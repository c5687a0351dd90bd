/*
 * Concrete binding for a card item layout. The public constructor maps the inflated tree into a
 * 22-slot array through the static id table. The private one casts selected slots into the base
 * fields in parameter order, clears the root's tag and schedules a rebind. With no bound
 * expressions, executeBindings only zeroes the dirty flags that hasPendingBindings checks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding extends CardItemBaseBinding {
  /**
   * Maps resource ids to binding-array indices 1 through 21, with index 0 reserved for the root
   * RelativeLayout. Any index added here must stay below 22, the array length passed to
   * mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * A value of -1 marks every bit dirty until construction finishes. The constructor then sets 1,
   * and executeBindings sets 0.
   */
  public long mDirtyFlags = -1L;
  
  public CardItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, 
        mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }
  
  private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Because the base constructor stores cards by position, slot 10 becomes cardFirst, slot 18
    // cardSecond, slot 6 cardThird and slot 14 cardFourth.
    super(bindingComponent, root, (MaterialCardView)bindings[10], (MaterialCardView)bindings[18], (MaterialCardView)bindings[6], (MaterialCardView)bindings[14], (ImageView)bindings[2], (LottieAnimationView)bindings[21], (TextView)bindings[11], (CheckBox)bindings[20], (TextView)bindings[19], (CheckBox)bindings[8], (TextView)bindings[7], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[3], (CheckBox)bindings[13], (CheckBox)bindings[16], (TextView)bindings[15]);
    ((RelativeLayout)bindings[0]).setTag(null);
    // Stores this binding as a tag on the root so the data-binding utilities can find it from the
    // view later.
    setRootTag(root);
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    invalidateAll();
  }
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362035, 1);
    sViewsWithIds.put(2131362330, 2);
    sViewsWithIds.put(2131363913, 3);
    sViewsWithIds.put(2131363761, 4);
    sViewsWithIds.put(2131363760, 5);
    sViewsWithIds.put(2131362248, 6);
    sViewsWithIds.put(2131363487, 7);
    sViewsWithIds.put(2131363485, 8);
    sViewsWithIds.put(2131363486, 9);
    sViewsWithIds.put(2131362246, 10);
    sViewsWithIds.put(2131362866, 11);
    sViewsWithIds.put(2131362865, 12);
    sViewsWithIds.put(2131364134, 13);
    sViewsWithIds.put(2131362250, 14);
    sViewsWithIds.put(2131364634, 15);
    sViewsWithIds.put(2131364632, 16);
    sViewsWithIds.put(2131364633, 17);
    sViewsWithIds.put(2131362247, 18);
    sViewsWithIds.put(2131363246, 19);
    sViewsWithIds.put(2131363245, 20);
    sViewsWithIds.put(2131362841, 21);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L);
    } 
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
  }
}
