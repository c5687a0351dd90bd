/*
 * Touch handler for the document grid that turns off the grid's edit mode when a finger lifts. The
 * two modes run the same steps and differ only in the return value. Mode 0 returns false so the
 * view still handles the event itself, and any other mode returns true to consume it. Leaving edit
 * mode hides the edit bar and, only while the activity's orderTaskStarted flag is false, sets that
 * flag and starts SaveOrderTask.
 */
package listeners;

import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;

import com.solmerel.signature.GridView.DynamicGridView;
import com.solmerel.signature.queenscanner.document.DocumentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentTouchListener implements View.OnTouchListener {

   public final DocumentActivity activity;
   public final int mode;

   public DocumentTouchListener(DocumentActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      DocumentActivity activity;
   switch (this.mode) {
      case 0:
   activity = this.activity;

   Intrinsics.checkNotNullParameter(activity, "this$0");
   // Edit mode ends only when the finger lifts.
   if (event.getAction() == MotionEvent.ACTION_UP) {
      // Leaves edit mode; the loop ends once edit mode is off.
      while(true) {
         // The grid is read again on every pass, so the exit check sees the editMode value cleared
         // below.
         DynamicGridView gridView = activity.gridView;
         Intrinsics.checkNotNull(gridView);
         if (!gridView.editMode) {
            return false;
         }
         gridView = activity.gridView;
         Intrinsics.checkNotNull(gridView);
         gridView.editMode = false;
         // From here on, parent views may intercept this grid's touch events again.
         gridView.requestDisallowInterceptTouchEvent(false);
         if (gridView.animateInEditMode) {
            gridView.restartAnimation(true);
         }

         View editModeBar = activity.editModeBar;
         Intrinsics.checkNotNull(editModeBar);
         editModeBar.setVisibility(View.GONE);
         // The flag is set before the task is queued, so a later ACTION_UP while it is still true
         // does not queue another task.
         if (!activity.orderTaskStarted) {
            activity.orderTaskStarted = true;
            // executeOnExecutor with THREAD_POOL_EXECUTOR runs the task in parallel with other
            // AsyncTasks rather than on the default serial executor.
            activity.new SaveOrderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
         }
      }
   }

         // Returning false leaves the event to the view's own onTouchEvent.
         return false;

   // Same steps as mode 0, except that every event is consumed.
   default:
   activity = this.activity;
   Intrinsics.checkNotNullParameter(activity, "this$0");

   if (event.getAction() == MotionEvent.ACTION_UP) {
      // Leaves edit mode; the loop ends once edit mode is off.
      while(true) {
         DynamicGridView gridView = activity.gridView;
         Intrinsics.checkNotNull(gridView);
         if (!gridView.editMode) {
            return true;
         }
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
         if (!activity.orderTaskStarted) {
            activity.orderTaskStarted = true;
            activity.new SaveOrderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
         }
      }
   }

   // Returning true marks every touch as handled, including events that are not ACTION_UP.
   return true;
   }
   }
}
