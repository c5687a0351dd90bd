/*
 * Takes the Bitmap delivered by BitmapAsyncUtil, makes it the activity's current bitmap and shows
 * it in the preview. Both branches of the mode switch do the same thing, so the mode value has no
 * effect on the result.
 */
package app.callbacks2;

import android.graphics.Bitmap;

import com.solmerel.signature.DocumentScanner.ApplyFilterActivity;
import com.solmerel.signature.DocumentScanner.BitmapAsyncUtil;

public final class ApplyFilterResultListener implements BitmapAsyncUtil.BitmapResultCallback {
    public final int mode;
    public final ApplyFilterActivity activity;


    public ApplyFilterResultListener(ApplyFilterActivity applyFilterActivity, int i) {
        this.mode = i;
        this.activity = applyFilterActivity;
    }

    @Override // com.solmerel.signature.DocumentScanner.BitmapAsyncUtil.BitmapResultCallback
    public final void onBitmapReady(Object obj) {
        ApplyFilterActivity applyFilterActivity = this.activity;
        int i = this.mode;
        // The result arrives as Object and is cast, so the callback may only deliver a Bitmap or
        // null.
        Bitmap bitmap = (Bitmap) obj;
        switch (i) {
            case 0:
                applyFilterActivity.currentBitmap = bitmap;
                applyFilterActivity.getBinding().imagePreview.setImageBitmap(applyFilterActivity.currentBitmap);
                break;
            default:
                applyFilterActivity.currentBitmap = bitmap;
                applyFilterActivity.getBinding().imagePreview.setImageBitmap(applyFilterActivity.currentBitmap);
                break;
        }
    }
}
