/*
 * Click listener for the crop screen's rotate and confirm buttons, where action 0 starts a
 * CropRotateLeft coroutine and any other value confirms. Confirming checks the current crop points
 * first. Points the view rejects bring a toast and a reset to the full image, so a second press
 * can go through. Accepted points are cropped into AppState.sharedBitmap, and the activity
 * finishes with RESULT_OK when a bitmap came out or RESULT_CANCELED when none did.
 */
package app.signature.async;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.solmerel.signature.Activities.ScanSign.CropSignatureActivity;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;
import state.AppState;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class CropConfirmClickListener implements View.OnClickListener {
    public final int action;

    public final CropSignatureActivity activity;

    public CropConfirmClickListener(CropSignatureActivity cropSignatureActivity, int i) {
        this.action = i;
        this.activity = cropSignatureActivity;
    }

    private final void onConfirmClick(View view) {
        CropSignatureActivity cropSignatureActivity = this.activity;
        int i = CropSignatureActivity.DEFAULT_FLAG;
        CropImageView cropImageView = cropSignatureActivity.getBinding().cropView;
        // canRightCrop is false when the view rejects the current crop points, and then no crop is
        // attempted.
        if (!cropImageView.canRightCrop()) {
            Toast.makeText(cropSignatureActivity, 2131952253, Toast.LENGTH_SHORT).show();
            CropImageView cropImageView2 = cropSignatureActivity.getBinding().cropView;
            cropImageView2.setFullImgCrop();
            return;
        }
        CropImageView cropImageView3 = cropSignatureActivity.getBinding().cropView;
        // The crop result is written to AppState.sharedBitmap before the null check, so a failed
        // crop also leaves null there.
        if ((AppState.sharedBitmap = cropImageView3.crop()) != null) {
            Intent intent = cropSignatureActivity.getIntent();
            // The result reuses the activity's own intent with its data set to the image Uri, and
            // setIntent keeps the activity's intent in step with it.
            intent.setData(cropSignatureActivity.getImageUri());
            cropSignatureActivity.setIntent(intent);
            cropSignatureActivity.setResult(Activity.RESULT_OK, intent);
            cropSignatureActivity.finish();
            return;
        }
        // A null crop ends with RESULT_CANCELED and no data intent.
        cropSignatureActivity.setResult(Activity.RESULT_CANCELED);
        cropSignatureActivity.finish();
    }

    private final void onRotateClick(View view) {
        CropSignatureActivity cropSignatureActivity = this.activity;
        int i = CropSignatureActivity.DEFAULT_FLAG;
        CoroutineDispatcher dispatcherBase = Dispatchers.getMain();
        // The rotation runs in a new main-dispatcher scope with the activity and a null
        // continuation, so the click returns at once.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CropRotateLeft(cropSignatureActivity, null));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                onRotateClick(view);
                return;
            default:
                onConfirmClick(view);
                return;
        }
    }
}
