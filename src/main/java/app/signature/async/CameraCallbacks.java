package app.signature.async;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;

import activityresult.ResultCallback;
import com.solmerel.signature.Activities.ScanSign.CameraActivity;
import com.solmerel.signature.Activities.ScanSign.CropSignatureActivity;
import permissioncallback.PermissionRationaleCallback;
import permissionscope.PermissionScope;
import state.AppState;

import java.util.List;

/**
 * Handles the permission rationale and the picked-image result for the camera screen.
 */
public final class CameraCallbacks implements PermissionRationaleCallback, ResultCallback {
    public final CameraActivity activity;

    public CameraCallbacks(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void onPermissionRationale(PermissionScope scope, List list) {
        int i = CameraActivity.DEFAULT_CODE;
        CameraActivity cameraActivity = this.activity;
        String title = cameraActivity.getString(2131951801);
        String message = cameraActivity.getString(2131952500);
        // The arguments are title, message, confirm button text and the permissions being
        // explained.
        scope.showReasonDialog(title, message, cameraActivity.getString(2131951831), list);
    }

    @Override
    public void onResult(Object obj) {
        Uri uri = (Uri) obj;
        int i = CameraActivity.DEFAULT_CODE;
        CameraActivity cameraActivity = this.activity;
        // A null Uri, as when picking is cancelled, leaves the camera screen open.
        if (uri != null) {
            Intent intent = new Intent(cameraActivity, CropSignatureActivity.class);
            // If decoding returns null, the crop screen is not started and nothing else happens.
            if ((AppState.sharedBitmap = CacheKind.decodeFromUri(cameraActivity, uri)) != null) {
                // FLAG_ACTIVITY_FORWARD_RESULT sends the crop screen's result to this activity's
                // caller, since this activity finishes right after.
                intent.setFlags(33554432);
                intent.setData(uri);
                cameraActivity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(cameraActivity, cameraActivity.getBinding().cameraView, "scan").toBundle());
                cameraActivity.setResult(-1);
                cameraActivity.finishAfterTransition();
            }
        }
    }
}
