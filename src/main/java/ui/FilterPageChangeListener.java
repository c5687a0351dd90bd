package ui;

import androidx.viewpager.widget.ViewPager;

import com.solmerel.signature.Activities.ImageTopdf.FilterActivity;

import adapter.FilterAdapter;

public final class FilterPageChangeListener implements ViewPager.i_2 {
  public final FilterActivity activity;

  public FilterPageChangeListener(FilterActivity activity) {
    this.activity = activity;
  }

  @Override // androidx.viewpager.widget.ViewPager.i_2
  public final void d(float offset, int position, int offsetPixels) {
  }

  @Override // androidx.viewpager.widget.ViewPager.i_2
  public final void e(int state) {
  }

  /**
   * Position is zero-based and shown one-based, so page 0 shows "(1".
   */
  @Override // androidx.viewpager.widget.ViewPager.i_2
  public final void c(int position) {
    this.activity.currentPosition = position;
    // The thumbnail selection follows the pager before g() is called on the adapter.
    FilterAdapter filterAdapter = this.activity.thumbnailAdapter;
    filterAdapter.selectedPosition = position;
    filterAdapter.g();
    this.activity.binding.pageCountText.setText("(" + (this.activity.currentPosition + 1));
  }
}
