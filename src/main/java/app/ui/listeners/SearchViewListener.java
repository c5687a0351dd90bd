package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import com.solmerel.signature.Activities.Activity_Creation;

/**
 * Keeps the activity only and defines no methods of its own.
 */
public final class SearchViewListener implements SearchView.j_2 {
   public final Activity_Creation activity;

   public SearchViewListener(Activity_Creation activity) {
      this.activity = activity;
   }
}
