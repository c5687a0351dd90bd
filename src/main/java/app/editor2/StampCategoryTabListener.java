/*
 * Filters the template stamps by the text of the tab the user selects; unselecting or reselecting
 * a tab does nothing, so tapping the current tab again does not refresh the list.
 */
package app.editor2;

import com.google.android.material.tabs.TabLayout;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;

/**
 * Category tabs of the templates sheet: the selected tab's category filters the stamp list.
 */
public final class StampCategoryTabListener implements TabLayout.OnTabSelectedListener {
    public final StampMakerActivity activity;

    public StampCategoryTabListener(StampMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        CharSequence text = tab.getText();
        // A tab without text triggers no filtering.
        if (text != null) {
            activity.filterStampsByCategory(text.toString());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
