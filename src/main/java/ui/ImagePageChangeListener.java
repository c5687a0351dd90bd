/*
 * Reacts to page selection in the filter activity's pager. It makes the chosen EditState the
 * current item and updates the one-based subtitle. It points the thumbnail adapter at that item's
 * original bitmap with the first thumbnail selected, then re-enables the filter controls and hides
 * the adjust panel.
 */
package ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solmerel.signature.Activities.ImageTopdf.FilterImageActivity;

import app.editor.EditState;

public final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
  public final FilterImageActivity activity;

  public ImagePageChangeListener(FilterImageActivity activity) {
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
    this.activity.position = position;
    FilterImageActivity filterImageActivity = this.activity;
    // items must hold EditState objects at every index, or this cast throws ClassCastException.
    filterImageActivity.currentItem = (EditState) filterImageActivity.items.get(position);
    this.activity.binding.subtitleView.setText("(" + (this.activity.position + 1));
    this.activity.thumbnailAdapter.sourceBitmap = this.activity.currentItem.originalBitmap;
    this.activity.thumbnailAdapter.notifyDataSetChanged();
    // The selection reset comes after the first refresh, so the second refresh below is what shows
    // thumbnail 0 highlighted.
    this.activity.thumbnailAdapter.selectedPosition = 0;
    this.activity.thumbnailAdapter.notifyDataSetChanged();
    FilterImageActivity.setViewEnabledRecursively(this.activity.binding.filterLayout, true);
    // GONE also frees the panel's layout space, so the filter controls take over that area.
    this.activity.binding.adjustLayout.setVisibility(View.GONE);
  }
}
