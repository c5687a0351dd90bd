/*
 * Turns the image of the current page by 90 degrees on screen only; nothing is written to the file
 * here.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.solmerel.signature.queenscanner.handle.HackyViewPager;
import com.github.chrisbanes.photoview.PhotoView;

import util2.ImageCorrector;

public final class RotatePageListener
        implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        HackyViewPager pager = activity.pager;
        // The page is found by the position tag set in ImagePagerAdapter.instantiateItem.
        PhotoView photoview = (PhotoView)pager.findViewWithTag(Integer.valueOf(pager.getCurrentItem())).findViewById(base.R.id.imageview);
        Bitmap bitmap;
        try
        {
            // A drawable that is null or not a BitmapDrawable throws here, so the click only
            // prints the stack trace and returns.
            bitmap = ((BitmapDrawable)photoview.getDrawable()).getBitmap();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return;
        }
        bitmap = ImageCorrector.rotate(bitmap, 90F);
        // A null from ImageCorrector.rotate leaves the current image in place.
        if(bitmap != null)
            photoview.setImageBitmap(bitmap);
    }

    public final GalleryActivity activity;

    public RotatePageListener(GalleryActivity galleryactivity)
    {
        activity = galleryactivity;
    }
}
