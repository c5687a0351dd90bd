/*
 * On a successful result that carries the isCrop flag, puts AppState.croppedImage into the filter
 * activity's list at the current page and marks the activity edited. It then refreshes the
 * matching thumbnail and the pager.
 */
package ui;

import androidx.activity.result.ActivityResult;
import com.solmerel.signature.Activities.ImageTopdf.FilterActivity;

import state.AppState;
import result.ResultLauncher;
import android.app.Activity;

public final class CropResultCallback implements ResultLauncher.Callback {
  public final FilterActivity activity;

  public CropResultCallback(FilterActivity activity) {
    this.activity = activity;
  }

  @Override // result.ResultLauncher.Callback
  public final void onResult(Object obj) {
    ActivityResult activityResult = (ActivityResult) obj;
    if (activityResult.getResultCode() != Activity.RESULT_OK) return;
    if (activityResult.getData().getBooleanExtra("isCrop", false)) {
      int i = FilterActivity.DEFAULT_POSITION;
      this.activity.edited = true;
      // set replaces in place, so currentPosition must be a valid index into images, and the list
      // size does not change.
      this.activity.images.set(this.activity.currentPosition, AppState.croppedImage);
      // Only the changed thumbnail is redrawn, while the pager is told to reload as a whole.
      this.activity.thumbnailAdapter.notifyItemChanged(this.activity.currentPosition);
      this.activity.pagerAdapter.notifyDataChanged();
    }
  }
}
