/*
 * Touch handler that ends the document grid's edit mode when a finger lifts. It clears editMode,
 * lets parent views intercept touches again, restarts the grid animation when animateInEditMode is
 * set, and hides the edit bar. Unlike DocumentTouchListener, it never starts SaveOrderTask, and it
 * consumes every touch by returning true.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.solmerel.signature.GridView.DynamicGridView;
import com.solmerel.signature.queenscanner.document.DocumentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GridTouchListener implements View.OnTouchListener {

   public final DocumentActivity activity;

   public GridTouchListener(DocumentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      DocumentActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (event.getAction() == MotionEvent.ACTION_UP) {
         DynamicGridView gridView = activity.gridView;
         Intrinsics.checkNotNull(gridView);
         // When the grid is not in edit mode, the lift is consumed with no other effect.
         if (gridView.editMode) {
            gridView = activity.gridView;
            Intrinsics.checkNotNull(gridView);
            gridView.editMode = false;
            gridView.requestDisallowInterceptTouchEvent(false);
            if (gridView.animateInEditMode) {
               gridView.restartAnimation(true);
            }

            View editModeBar = activity.editModeBar;
            Intrinsics.checkNotNull(editModeBar);
            editModeBar.setVisibility(View.GONE);
         }
      }

      return true;
   }
}
