/*
 * Removes the image that the saved-image screen shows, then closes that screen. The listener reads
 * the screen's imageUri and imageUrl fields at click time, so it acts on whatever the screen holds
 * when tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.solmerel.signature.Activities.ImageDetails_Activity;

import java.io.File;

/** "Delete" in the saved-image screen: the shown image is removed and the screen closes. */
public final class DeleteClickListener implements View.OnClickListener {
    public final ImageDetails_Activity activity;

    public DeleteClickListener(ImageDetails_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A content uri is deleted through the content resolver. Any other uri with a path is
        // deleted as a file on disk. imageUrl is used only when no uri is set.
        if (activity.imageUri != null && "content".equals(activity.imageUri.getScheme())) {
            activity.getContentResolver().delete(activity.imageUri, null, null);
        } else if (activity.imageUri != null && activity.imageUri.getPath() != null) {
            new File(activity.imageUri.getPath()).delete();
        } else if (activity.imageUrl != null) {
            new File(activity.imageUrl).delete();
        }
        // The screen closes whichever branch ran, even when no source was set or the delete
        // failed.
        activity.finish();
    }
}
