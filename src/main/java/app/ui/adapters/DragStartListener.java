/*
 * Starts a RecyclerView drag of one row as soon as a finger touches that row's drag handle, using
 * the adapter's ItemTouchHelper.
 */
package app.ui.adapters;

import android.view.MotionEvent;
import android.view.View;

public final class DragStartListener implements View.OnTouchListener {

  public final SelectedImageAdapter adapter;
  public final SelectedImageAdapter.SelectedImageViewHolder holder;

  public DragStartListener(SelectedImageAdapter adapter,
      SelectedImageAdapter.SelectedImageViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      adapter.itemTouchHelper.startDrag(holder);
    }
    // Returning false leaves the event unconsumed, so the view still receives it.
    return false;
  }
}
