/*
 * Applies the search text as a name filter to every file browser page of the pager, both while the
 * user types and on submit. Both callbacks walk every pager position, take the fragment at each
 * one and, when it is an added FileBrowserFragment with an adapter, run a new NameFilter on it.
 */
package app.ui.listeners;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import app.dialogs.FileListAdapter2;
import app.dialogs.FileListAdapter2.NameFilter;
import app.sheets.FileBrowserFragment;
import com.solmerel.signature.Activities.Activity_Creation;

// Filters the file lists of all added pages by the search text.
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
   public final Activity_Creation activity;
   public final ViewPager pager;

   public SearchQueryListener(Activity_Creation activity, ViewPager pager) {
      this.activity = activity;
      this.pager = pager;
   }

   @Override
   public final boolean onQueryTextChange(String query) {
      ViewPager pager = this.pager;
      // The pager must already have an adapter, otherwise getCount() is called on null and throws.
      androidx.viewpager.widget.PagerAdapter pagerAdapter = pager.getAdapter();
      for (int i = 0; i < pagerAdapter.getCount(); ++i) {
         // instantiateItem is used to obtain the page fragment at position i; pages are handled
         // only after the checks on the next line.
         androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment)pager.getAdapter().instantiateItem(pager, i);
         // Pages that are not yet added or are not FileBrowserFragment are skipped.
         if (page != null && page.isAdded() && page instanceof FileBrowserFragment) {
            FileBrowserFragment fragment = (FileBrowserFragment)page;
            int defaultTab = Activity_Creation.defaultTab;
            FileListAdapter2 fileAdapter = fragment.adapter;
            // A fragment whose adapter is still null is left unfiltered.
            if (fileAdapter != null) {
               fileAdapter.new NameFilter().filter(query);
            }
         }
      }

      // Returning false lets the SearchView also carry out its default handling for the text
      // change.
      return false;
   }

   @Override
   public final boolean onQueryTextSubmit(String query) {
      ViewPager pager = this.pager;
      androidx.viewpager.widget.PagerAdapter pagerAdapter = pager.getAdapter();
      for (int i = 0; i < pagerAdapter.getCount(); ++i) {
         androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment)pager.getAdapter().instantiateItem(pager, i);
         if (page != null && page.isAdded() && page instanceof FileBrowserFragment) {
            FileListAdapter2 fileAdapter = ((FileBrowserFragment)page).adapter;
            if (fileAdapter != null) {
               fileAdapter.new NameFilter().filter(query);
            }
         }
      }

      // Returning false here lets the SearchView perform its default submit action after the
      // filtering.
      return false;
   }
}
