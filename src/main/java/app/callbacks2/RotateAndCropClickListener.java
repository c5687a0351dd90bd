/*
 * Handles three more RotateAndCropActivity buttons, chosen by mode. Mode 0 closes the activity
 * with finish, mode 1 rotates the displayed bitmap 90 degrees counter-clockwise, and any other
 * value resets the crop area to the whole image.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import app.ui.binding.RotateCropActivityBinding;

import com.solmerel.signature.DocumentScanner.RotateAndCropActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RotateAndCropClickListener implements View.OnClickListener {
    public final RotateAndCropActivity activity;
    public final int mode;

    public RotateAndCropClickListener(RotateAndCropActivity rotateAndCropActivity, int i) {
        this.mode = i;
        this.activity = rotateAndCropActivity;
    }

    @Override
    public final void onClick(View view) {
        RotateAndCropActivity rotateAndCropActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i2 = RotateAndCropActivity.NO_ERROR;
                Intrinsics.checkNotNullParameter(rotateAndCropActivity, "this$0");
                // Calls finish directly, so unlike mode 0 of RotateAndCropActionListener no back
                // handling runs.
                rotateAndCropActivity.finish();
                return;

            case 1:
                int i = RotateAndCropActivity.NO_ERROR;
                Intrinsics.checkNotNullParameter(rotateAndCropActivity, "this$0");
                // With no bitmap displayed yet, the tap is ignored.
                if (rotateAndCropActivity.getBinding().cropImageView.getCurrentDisplayingBitmap() != null) {
                    RotateCropActivityBinding binding = rotateAndCropActivity.getBinding();
                    Bitmap currentDisplayingBitmap = rotateAndCropActivity.getBinding().cropImageView.getCurrentDisplayingBitmap();
                    Intrinsics.checkNotNullExpressionValue(currentDisplayingBitmap, "getCurrentDisplayingBitmap(...)");
                    Matrix matrix = new Matrix();
                    // A negative angle turns the image the opposite way from the +90 rotation in
                    // RotateAndCropActionListener, so one tap of each restores the original
                    // orientation. The width and height swap, so 800x600 becomes 600x800.
                    matrix.postRotate(-90.0f);
                    Bitmap createBitmap = Bitmap.createBitmap(currentDisplayingBitmap, 0, 0, currentDisplayingBitmap.getWidth(), currentDisplayingBitmap.getHeight(), matrix, true);
                    Intrinsics.checkNotNullExpressionValue(createBitmap, "run(...)");
                    binding.cropImageView.setImageToCrop(createBitmap);
                    return;
                }
                return;

            default:
                int i4 = RotateAndCropActivity.NO_ERROR;
                Intrinsics.checkNotNullParameter(rotateAndCropActivity, "this$0");
                // This is the same reset the edit-confirm path uses when the crop region is
                // invalid.
                rotateAndCropActivity.getBinding().cropImageView.setFullImgCrop();
                return;
        }
    }
}
