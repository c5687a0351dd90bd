/*
 * Keeps the filter activity in step with its pager. When a page is selected it records the
 * position, moves the thumbnail highlight to the same index and updates the subtitle. The scroll
 * callbacks do nothing.
 */
package ui;

import androidx.viewpager.widget.ViewPager;

import com.solmerel.signature.Activities.ImageTopdf.FilterActivity;

import adapters.ThumbnailAdapter;

public final class FilterPageChangeListener implements ViewPager.OnPageChangeListener {
  public final FilterActivity activity;

  public FilterPageChangeListener(FilterActivity activity) {
    this.activity = activity;
  }

  @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
  public final void onPageScrolled(int position, float offset, int offsetPixels) {
  }

  @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
  public final void onPageScrollStateChanged(int state) {
  }

  @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
  public final void onPageSelected(int position) {
    this.activity.currentPosition = position;
    ThumbnailAdapter filterAdapter = this.activity.thumbnailAdapter;
    filterAdapter.selectedPosition = position;
    // A full refresh redraws every thumbnail, so both the old and the new highlight update.
    filterAdapter.notifyDataSetChanged();
    // Shows a one-based index, so page 0 displays "(1".
    this.activity.binding.subtitleView.setText("(" + (this.activity.currentPosition + 1));
  }
}
