package ui;

import android.content.Intent;

import com.solmerel.signature.Activities.ImageTopdf.FilterActivity;

import data.AppState;
import result.ResultLauncher;

public final class FilterResultCallback implements ResultLauncher.Callback {
  public final FilterActivity activity;

  public FilterResultCallback(FilterActivity activity) {
    this.activity = activity;
  }

  /**
   * Only a equal to -1 with isChange true does anything. Missing pos falls back to 0.
   */
  @Override // result.ResultLauncher.Callback
  public final void onResult(Object obj) {
    g.a_2 activityResult = (g.a_2) obj;
    if (activityResult.a != -1) return;
    Intent data = activityResult.b;
    if (data.getBooleanExtra("isChange", false)) {
      this.activity.edited = true;
      this.activity.currentPosition = data.getIntExtra("pos", 0);
      // The list is replaced before the pager is moved, so currentPosition is read against the new
      // images.
      this.activity.images.clear();
      this.activity.images.addAll(AppState.editedImages);
      this.activity.pagerAdapter.h();
      this.activity.thumbnailAdapter.g();
      this.activity.binding.viewPager.setCurrentItem(this.activity.currentPosition);
      this.activity.binding.pageCountText.setText("(" + (this.activity.currentPosition + 1));
    }
  }
}
