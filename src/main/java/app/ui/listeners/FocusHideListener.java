/*
 * Hides the creation activity's tab layout whenever the watched view gains focus. Losing focus
 * changes nothing here.
 */
package app.ui.listeners;

import android.view.View;

import com.solmerel.signature.Activities.Activity_Creation;

public final class FocusHideListener implements View.OnFocusChangeListener {
   public final Activity_Creation activity;

   public FocusHideListener(Activity_Creation activity) {
      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      if (hasFocus) {
         this.activity.tabLayout.setVisibility(View.GONE);
      }

   }
}
