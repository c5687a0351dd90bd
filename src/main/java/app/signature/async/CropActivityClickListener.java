/*
 * Click listener for four crop-screen buttons, with the action int given at construction picking
 * the handler. Actions 0 and 1 both finish the activity, 2 starts a DialogListener coroutine, and
 * any other value resets the crop view to the whole image. The coroutine gets the activity and a
 * null continuation and runs in a new main-dispatcher scope that nothing here ties to the
 * activity's lifecycle.
 */
package app.signature.async;

import android.view.View;

import com.solmerel.signature.Activities.ScanSign.CropSignatureActivity;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class CropActivityClickListener implements View.OnClickListener {

    public final int action;

    public final CropSignatureActivity activity;

    public CropActivityClickListener(CropSignatureActivity cropSignatureActivity, int i) {
        this.action = i;
        this.activity = cropSignatureActivity;
    }

    private final void onBackClick(View view) {
        CropSignatureActivity cropSignatureActivity = this.activity;
        int i = CropSignatureActivity.DEFAULT_FLAG;
        // Back and cancel both close the activity without setting a result, so the caller gets
        // whatever was last set, RESULT_CANCELED by default.
        cropSignatureActivity.finish();
    }

    private final void onCancelClick(View view) {
        CropSignatureActivity cropSignatureActivity = this.activity;
        int i = CropSignatureActivity.DEFAULT_FLAG;
        cropSignatureActivity.finish();
    }

    private final void onProcessClick(View view) {
        CropSignatureActivity cropSignatureActivity = this.activity;
        int i = CropSignatureActivity.DEFAULT_FLAG;
        CoroutineDispatcher dispatcherBase = Dispatchers.getMain();
        // Processing runs in a coroutine on Dispatchers.getMain(), so this click returns at
        // once.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DialogListener(cropSignatureActivity, null));
    }

    private final void onFullCropClick(View view) {
        CropSignatureActivity cropSignatureActivity = this.activity;
        int i = CropSignatureActivity.DEFAULT_FLAG;
        CropImageView cropImageView = cropSignatureActivity.getBinding().cropView;
        // The crop selection is reset to span the full image.
        cropImageView.setFullImgCrop();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any action above 2 falls to the full-crop handler.
        switch (action) {
            case 0:
                onBackClick(view);
                return;
            case 1:
                onCancelClick(view);
                return;
            case 2:
                onProcessClick(view);
                return;
            default:
                onFullCropClick(view);
                return;
        }
    }
}
