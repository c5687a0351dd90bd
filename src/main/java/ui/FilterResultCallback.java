/*
 * On a successful result flagged isChange, rebuilds the filter activity's pages from
 * AppState.selectedImages, then moves to the returned position. It also refreshes both adapters
 * and the subtitle.
 */
package ui;

import androidx.activity.result.ActivityResult;
import android.app.Activity;
import android.content.Intent;

import com.solmerel.signature.Activities.ImageTopdf.FilterActivity;

import state.AppState;
import result.ResultLauncher;

public final class FilterResultCallback implements ResultLauncher.Callback {
  public final FilterActivity activity;

  public FilterResultCallback(FilterActivity activity) {
    this.activity = activity;
  }

  @Override // result.ResultLauncher.Callback
  public final void onResult(Object obj) {
    ActivityResult activityResult = (ActivityResult) obj;
    if (activityResult.getResultCode() != Activity.RESULT_OK) return;
    Intent data = activityResult.getData();
    if (data.getBooleanExtra("isChange", false)) {
      this.activity.edited = true;
      // Falls back to 0 when pos is absent; the value later selects a pager page, so it should lie
      // within the rebuilt list.
      this.activity.currentPosition = data.getIntExtra("pos", 0);
      this.activity.images.clear();
      this.activity.images.addAll(AppState.selectedImages);
      // Both adapters are notified after the list is rebuilt and before setCurrentItem, so the
      // pager already holds the new pages when it moves.
      this.activity.pagerAdapter.notifyDataChanged();
      this.activity.thumbnailAdapter.notifyDataSetChanged();
      this.activity.binding.viewPager.setCurrentItem(this.activity.currentPosition);
      this.activity.binding.subtitleView.setText("(" + (this.activity.currentPosition + 1));
    }
  }
}
