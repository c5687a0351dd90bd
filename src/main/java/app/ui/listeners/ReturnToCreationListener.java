/*
 * Shows a short notice, then returns to the creation screen and closes the current details screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.Activities.ImageDetails_Activity;

public final class ReturnToCreationListener implements View.OnClickListener {
    public final ImageDetails_Activity activity;

    public ReturnToCreationListener(ImageDetails_Activity imageDetails_Activity) {
        this.activity = imageDetails_Activity;
    }

    @Override
    public void onClick(View view) {
        ImageDetails_Activity imageDetails_Activity = this.activity;
        Toast.makeText(imageDetails_Activity, imageDetails_Activity.getString(2131952863), Toast.LENGTH_SHORT).show();
        // An existing creation screen in the task is brought
        // forward and everything above it is closed.
        imageDetails_Activity.startActivity(new Intent(imageDetails_Activity, Activity_Creation.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // Needed when no creation screen sits below: the flag then just starts a new one on top,
        // and finishing removes this details screen from the back stack.
        imageDetails_Activity.finish();
    }
}
