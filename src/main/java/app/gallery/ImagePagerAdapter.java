/*
 * Supplies one zoomable page per ImageItem in items to the gallery pager. Each page is inflated on
 * demand and gets its image from the item's path through Glide. A tap on any page flips the
 * activity's top and bottom bars, using the initialized flag that all pages share. The page view
 * itself is the key object returned to the pager, and it is tagged with its position so
 * RotatePageListener can find the current page with findViewWithTag.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;

import listeners.ImageItem;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.wrapper.TaggedWrapper;

import view.pager.PagerAdapterBase;
import zoom.PhotoTapListener;

import java.io.File;
import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapterBase
{

    public ImagePagerAdapter(GalleryActivity galleryactivity, TaggedWrapper taggedwrapper)
    {
        // false means the bars count as hidden at the start, so the first tap shows them.
        initialized = false;
        activity = galleryactivity;
        helper = taggedwrapper;
        // Starts empty; GalleryActivity fills it and then calls notifyDataChanged.
        items = new ArrayList<>();
    }

    @Override
    public final void destroyItem(ViewPager viewpager, int position, Object object)
    {
        // object is the page view that instantiateItem returned, so removing it undoes the addView
        // made there.
        viewpager.removeView((View)object);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final int getItemPosition()
    {
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int position)
    {
        GalleryActivity galleryActivity = activity;
        // Inflated without a parent; it is attached to viewgroup explicitly just before returning.
        View page = LayoutInflater.from(galleryActivity).inflate(base.R.layout.photo_view_zoom, null);
        PhotoView photoView = (PhotoView)page.findViewById(base.R.id.imageview);
        ImageItem item = (ImageItem)items.get(position);
        RequestManager requestManager = Glide.with(galleryActivity);
        // The item's path is loaded as a File. DiskCacheStrategy.ALL lets Glide cache the loaded
        // data on disk, and dontTransform keeps Glide from applying a resizing transformation
        // before the PhotoView gets the image.
        File file = new File(item.path);
        ((RequestBuilder) ((RequestBuilder) requestManager.as(Drawable.class).load(file).diskCacheStrategy(DiskCacheStrategy.ALL)).dontTransform()).into(photoView);
        photoView.setOnPhotoTapListener(new PhotoTapListener() {

            // A tap toggles the top and bottom bars.
            @Override
            public final void onPhotoTap(float x, float y)
            {
                // initialized is shared by all pages of this adapter and starts false, so the
                // first tap makes the bars visible and the next tap hides them.
                if(initialized)
                {
                    activity.topBar.setVisibility(View.GONE);
                    activity.bottomBar.setVisibility(View.GONE);
                    initialized = false;
                    return;
                } else
                {
                    activity.topBar.setVisibility(View.VISIBLE);
                    activity.bottomBar.setVisibility(View.VISIBLE);
                    initialized = true;
                    return;
                }
            }
        }
        );
        // A boxed Integer tag. RotatePageListener searches with Integer.valueOf(getCurrentItem()),
        // and findViewWithTag matches with equals, so both sides must keep using Integer.
        page.setTag(Integer.valueOf(position));
        viewgroup.addView(page);
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key.
        return object == view;
    }

    public final GalleryActivity activity;
    public boolean initialized;
    public final TaggedWrapper helper;
    public final ArrayList items;


}
