/*
 * Shows one ViewPager page per image path: each page is inflated, gets its image through Glide,
 * and gets a floating button whose listener knows the page index. refreshFiles refills the shared
 * path list from the activity and notifies the base adapter.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.solmerel.signature.Activities.DocumentsPerView_Activity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import view.pager.PagerAdapterBase;

public final class DocumentPagerAdapter extends PagerAdapterBase {
    /**
     * activity, imagePaths and inflater have no constructor and must be assigned before the pager
     * asks for pages, since getCount and instantiateItem read them.
     */
    public DocumentsPerView_Activity activity;
    public ArrayList<String> imagePaths;
    public LayoutInflater inflater;

    @Override
    public final void destroyItem(ViewPager viewPager, int i, Object obj) {
        // The cast requires each page's root view to be a RelativeLayout.
        RelativeLayout relativeLayout = (RelativeLayout) obj;
        viewPager.removeView(relativeLayout);
    }

    @Override
    public final int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // Inflates without attaching, then adds the page itself below and returns that view as the
        // page key, which isViewFromObject compares by identity.
        View inflate = this.inflater.inflate(2131558898, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(2131362999);
        Glide.with(this.activity).load(this.imagePaths.get(i)).into(imageView);
        ((FloatingActionButton) inflate.findViewById(2131364067)).setOnClickListener(new MenuItemClickListener(i, 0, this));
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /** Re-reads the signature files after a rename or delete and redraws the pages. */
    public final void refreshFiles() {
        // Refills the same list in place, so getCount follows it.
        this.imagePaths.clear();
        this.imagePaths.addAll(this.activity.listFilePaths(this.activity.rootPath));
        notifyDataChanged();
    }
}
