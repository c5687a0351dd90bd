package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import com.solmerel.signature.Activities.Activity_Creation;

/**
 * Keeps the activity only and defines no methods of its own.
 */
public final class SearchViewListener implements SearchView.OnCloseListener {
   public final Activity_Creation activity;

   public SearchViewListener(Activity_Creation activity) {
      this.activity = activity;
   }

   /** False: the search view does its usual closing (clears the query and collapses). */
   @Override
   public final boolean onClose() {
      return false;
   }
}
