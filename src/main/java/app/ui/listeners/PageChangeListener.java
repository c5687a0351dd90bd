/*
 * Forwards page changes of a ViewPager to the creation activity's onPageChanged, passing the pager
 * and the position. It does so both when a page is selected and on every scroll step.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.solmerel.signature.Activities.Activity_Creation;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
   public final Activity_Creation activity;
   public final ViewPager pager;

   public PageChangeListener(Activity_Creation activity, ViewPager pager) {
      this.activity = activity;
      this.pager = pager;
   }

   @Override
   public final void onPageSelected(int position) {
      this.activity.onPageChanged(this.pager, position);
   }

   @Override
   public final void onPageScrolled(int position, float offset, int offsetPixels) {
      // The pager calls this many times during one swipe, with position set to the leftmost
      // visible page, so onPageChanged also runs many times per swipe.
      this.activity.onPageChanged(this.pager, position);
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }
}
