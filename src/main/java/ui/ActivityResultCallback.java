/*
 * Applies the result returned to the selected-image screen. On success with data, it replaces the
 * activity's image list with one of two shared AppState lists and then asks the adapter to redraw.
 */
package ui;

import androidx.activity.result.ActivityResult;
import android.app.Activity;
import android.content.Intent;

import com.solmerel.signature.Activities.ImageTopdf.DisplaySelectedImageActivity;

import state.AppState;
import result.ResultLauncher;

public final class ActivityResultCallback implements ResultLauncher.Callback {
  public final DisplaySelectedImageActivity activity;

  public ActivityResultCallback(DisplaySelectedImageActivity activity) {
    this.activity = activity;
  }

  /**
   * A result code other than -1, or no data, leaves the list untouched. isChange true loads selectedImages,
   * otherwise originalImages.
   */
  @Override // result.ResultLauncher.Callback
  public final void onResult(Object obj) {
    ActivityResult activityResult = (ActivityResult) obj;
    if (activityResult.getResultCode() != Activity.RESULT_OK) return;
    Intent data = activityResult.getData();
    if (data != null) {
      if (data.getBooleanExtra("isChange", false)) {
        // Clearing first makes the shared list replace the current contents rather than append to
        // them.
        this.activity.images.clear();
        this.activity.images.addAll(AppState.selectedImages);
      } else {
        this.activity.images.clear();
        this.activity.images.addAll(AppState.originalImages);
      }
      // An exception from the redraw is printed and swallowed, so the list keeps its new contents
      // even if the view was not refreshed.
      try {
        this.activity.adapter.notifyDataSetChanged();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
