/*
 * Closes the action sheet and asks the screen to share its image. The sharing itself is done by
 * the screen's shareImage.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solmerel.signature.Activities.ViewUriActivity;

import java.io.IOException;

/** "Share": sends the shown image as a picture. */
public final class ShareImageClickListener implements View.OnClickListener {
    public final ViewUriActivity activity;
    public final BottomSheetDialog sheet;

    public ShareImageClickListener(ViewUriActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        // An IOException from shareImage is logged and turned into a toast, so that failure does
        // not propagate out of the click.
        try {
            activity.shareImage();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Could not share image", Toast.LENGTH_SHORT).show();
        }
    }
}
