/*
 * Click handler for the gallery's page buttons, with the action code fixed at construction: the
 * done button uses 0 and the signature button uses 1. Both actions read the current page from the
 * adapter's items at the pager's current index. They store its path in selectedImagePath for the
 * step that follows later.
 */
package app.gallery;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;


import listeners.ImageItem;

import signature.paint.SignDrawActivity;

public final class PageActionListener
        implements android.view.View.OnClickListener
{

    // Action 0 asks to delete the current page; any other action opens the signature screen.
    @Override
    public final void onClick(View view)
    {
        switch(action)
        {
        case 0:
        {
            GalleryActivity galleryactivity = owner;
            // Stored before the dialog opens, because DeletePageListener reads it only when OK is
            // pressed. An empty items list makes this get throw IndexOutOfBoundsException.
            galleryactivity.selectedImagePath = ((ImageItem)galleryactivity.adapter.items.get(galleryactivity.pager.getCurrentItem())).path;
            AlertDialog.Builder builder = new AlertDialog.Builder(galleryactivity);
            builder.setTitle("Delete Page");
            builder.setMessage("Do you want to delete this page?");
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DeletePageListener(galleryactivity));
            builder.setNegativeButton("Cancel", new app.pdf.tasks.NoOpDialogListener());
            builder.create().show();
            return;
        }
        default:
        {
            GalleryActivity galleryactivity = owner;
            GalleryActivity target = (GalleryActivity)galleryactivity.helper.target;
            target.startActivityForResult(new Intent(target, SignDrawActivity.class), 212);
            // Stored after the launch call. This still comes before the 212 result, which
            // onActivityResult handles with this path.
            galleryactivity.selectedImagePath = ((ImageItem)galleryactivity.adapter.items.get(galleryactivity.pager.getCurrentItem())).path;
            return;
        }
        }
    }

    public final int action;
    public final GalleryActivity owner;

    public PageActionListener(GalleryActivity galleryactivity, int actionType)
    {
        action = actionType;
        owner = galleryactivity;
    }
}
