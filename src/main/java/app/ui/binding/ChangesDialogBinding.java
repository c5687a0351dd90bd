/*
 * Concrete binding for a dialog layout with two cards. mapBindings fills a 5-slot array from the
 * static id table, and slots 3 and 4 become the base card fields. The root gets its layout tag
 * string, and because nothing is bound, executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;

public final class ChangesDialogBinding extends ChangesDialogBaseBinding {
  /**
   * Ids map to slots 1 to 4 only, with slot 0 holding the root LinearLayout. The array length of 5
   * must stay above every index in this table.
   */
  public static final SparseIntArray sViewsWithIds;
  
  public long mDirtyFlags = -1L;
  
  public ChangesDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, 
        mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  
  private ChangesDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (CardView)bindings[3], (CardView)bindings[4]);
    ((LinearLayout)bindings[0]).setTag("layout/dialog_changes_0");
    setRootTag(root);
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    invalidateAll();
  }
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364521, 1);
    sViewsWithIds.put(2131364507, 2);
    sViewsWithIds.put(2131362183, 3);
    sViewsWithIds.put(2131362191, 4);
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
