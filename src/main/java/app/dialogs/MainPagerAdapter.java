/*
 * Supplies the five pages of a FragmentPagerAdapter, pairing each entry in titles with the
 * fragment that getItem builds for the same position. getPageTitle and getItem both index by
 * position, and getCount is the length of titles, so the order of titles must match the order of
 * the branches in getItem. Pages 0 and 1 both use FileBrowserFragment and differ only in the
 * GalleryType flag.
 */
package app.dialogs;

import android.os.Bundle;

import app.filebrowser.DocumentFragment;
import app.sheets.FileBrowserFragment;
import app.sheets.RecentFilesFragment;
import app.sheets.StampFilesFragment;
import app.sheets.WatermarkFilesFragment;
import base.BaseFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * getPageTitle throws ArrayIndexOutOfBoundsException for an index outside 0 to 4.
     */
    public static final String[] titles = new String[]{"Documents", "Signature", "WaterMark", "Stamps", "Scan Document"};

    @Override
    public final int getCount() {
        return titles.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public final BaseFragment getItem(int position) {
        FileBrowserFragment fragment;
        Bundle bundle;

        Bundle args;
        if (position == 0) {
            fragment = new FileBrowserFragment();
            bundle = new Bundle();
            // GalleryType is the only argument for pages 0 to 3. It is true on pages 0 and 3 and
            // false on pages 1 and 2.
            bundle.putBoolean("GalleryType", true);
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 1) {
            fragment = new FileBrowserFragment();
            bundle = new Bundle();
            bundle.putBoolean("GalleryType", false);
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 2) {
            WatermarkFilesFragment fragment2 = new WatermarkFilesFragment();
            args = new Bundle();
            args.putBoolean("GalleryType", false);
            fragment2.setArguments(args);
            return fragment2;
        } else if (position == 3) {
            StampFilesFragment fragment3 = new StampFilesFragment();
            args = new Bundle();
            args.putBoolean("GalleryType", true);
            fragment3.setArguments(args);
            return fragment3;
        } else if (position == 4) {
            // Page 4 and the final branch both receive empty strings for param1 and param2.
            DocumentFragment docFragment = new DocumentFragment();
            Bundle args2 = new Bundle();
            String str = "";
            args2.putString("param1", str);
            args2.putString("param2", str);
            docFragment.setArguments(args2);
            return docFragment;
        } else {
            RecentFilesFragment recentFragment = new RecentFilesFragment();
            args = new Bundle();
            args.putString("param1", "");
            args.putString("param2", "");
            recentFragment.setArguments(args);
            return recentFragment;
        }
    }

    public MainPagerAdapter(FragmentManager fragmentManager, int position) {
        // The int is passed on as FragmentPagerAdapter's behavior argument.
        super(fragmentManager, position);
    }
}
