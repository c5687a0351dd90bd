/*
 * Handles the OK button of the delete-page dialog: it deletes the file at the owner's
 * selectedImagePath, then rebuilds the pager through the activity held in helper.target.
 */
package app.gallery;

import android.content.DialogInterface;

import app.wrapper.TaggedWrapper;

import java.io.File;

public final class DeletePageListener
        implements android.content.DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
        GalleryActivity galleryactivity = owner;
        TaggedWrapper wrapper = galleryactivity.helper;
        File file = new File(galleryactivity.selectedImagePath);
        // A file that is already gone causes no reload. Otherwise the reload runs whatever
        // delete() returns.
        if(file.exists())
        {
            file.delete();
            ((GalleryActivity)wrapper.target).reloadAdapter();
        }
    }

    public final GalleryActivity owner;

    public DeletePageListener(GalleryActivity galleryactivity)
    {
        owner = galleryactivity;
    }
}
