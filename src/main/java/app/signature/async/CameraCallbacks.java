/*
 * Handles two callbacks of the camera screen. When a permission request needs an explanation, it
 * shows a reason dialog built from string resources. When an image picker returns a Uri, it
 * decodes the image into AppState.sharedBitmap and, only if decoding worked, opens the crop screen
 * and closes the camera screen with a transition.
 */
package app.signature.async;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.click.BitmapLoader;
import com.solmerel.signature.Activities.ScanSign.CameraActivity;
import com.solmerel.signature.Activities.ScanSign.CropSignatureActivity;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import state.AppState;

import java.util.List;

public final class CameraCallbacks implements ExplainReasonCallback, ActivityResultCallback<Uri> {
    public final CameraActivity activity;

    public CameraCallbacks(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> list) {
        int i = CameraActivity.DEFAULT_CODE;
        CameraActivity cameraActivity = this.activity;
        String title = cameraActivity.getString(2131951801);
        String message = cameraActivity.getString(2131952500);
        // The dialog message joins the title and body strings with a newline, and the third string
        // is the positive button label.
        scope.showRequestReasonDialog(list, title + "\n" + message, cameraActivity.getString(2131951831));
    }

    @Override
    public void onActivityResult(Uri obj) {
        Uri uri = obj;
        int i = CameraActivity.DEFAULT_CODE;
        CameraActivity cameraActivity = this.activity;
        // A null Uri, as when the picker is closed without a choice, does nothing and leaves the
        // camera screen open.
        if (uri != null) {
            Intent intent = new Intent(cameraActivity, CropSignatureActivity.class);
            // The decoded bitmap is written to AppState.sharedBitmap before the check, so a failed
            // decode leaves null there and no navigation happens.
            if ((AppState.sharedBitmap = BitmapLoader.INSTANCE.loadBitmap(cameraActivity, uri)) != null) {
                // With this flag, the crop activity's result goes to whoever started the camera
                // activity, which finishes right after the launch.
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.setData(uri);
                // The shared element named "scan" animates from the camera preview into the crop
                // screen.
                cameraActivity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(cameraActivity, cameraActivity.getBinding().cameraView, "scan").toBundle());
                cameraActivity.setResult(Activity.RESULT_OK);
                // RESULT_OK is set before finishAfterTransition, which closes this activity only
                // once the scene transition has run.
                cameraActivity.finishAfterTransition();
            }
        }
    }
}
