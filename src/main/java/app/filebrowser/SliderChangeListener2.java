/*
 * Supplies a view pager with one page per entry of TITLES, each page a FileListFragment built from
 * its position, so the tab count and the titles always come from the same array.
 */
package app.filebrowser;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The file browser's tabs: one FileListFragment per category, 0 all files, 1 PDF, 2 PPT, 3 Word,
 * 4 Excel, 5 text, 6 zip.
 */
public final class SliderChangeListener2 extends FragmentPagerAdapter {
    private static final String[] TITLES = {"All Files", "Pdf", "PPT", "Word", "Excel", "Text", "Zip"};

    public SliderChangeListener2(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        // The position goes straight to newInstance, so the fragment's category number is the same
        // as its tab index.
        return FileListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Valid positions are 0 to 6; any other index throws ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }
}
