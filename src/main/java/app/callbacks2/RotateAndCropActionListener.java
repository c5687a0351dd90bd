/*
 * Handles three of RotateAndCropActivity's buttons, chosen by mode: 0 goes back, 1 rotates the
 * displayed bitmap by 90 degrees, and any other value confirms the crop. Confirming branches on
 * the static DocumentScanActivity.currentDocumentType. Translate and text documents store the crop
 * in AppState.currentBitmap, start their processor activity with a shared-element transition, and
 * finish this one. Any other document stores the crop in AppState.croppedBitmap and launches a
 * main-thread coroutine: SaveAndOpenFilter when editDocument is set, OpenFilter otherwise. The
 * next screen receives the bitmap through these static fields rather than through the intent.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import state.AppState;
import app.ui.binding.RotateCropActivityBinding;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.RotateAndCropActivity;
import app.callbacks2.OpenFilter;
import app.callbacks2.SaveAndOpenFilter;
import com.solmerel.signature.DocumentScanner.TextProcessorActivity;
import com.solmerel.signature.DocumentScanner.TranslateProcessorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RotateAndCropActionListener implements View.OnClickListener {
    public final RotateAndCropActivity activity;
    /**
     * Fixed at construction. A separate instance is created for each button that uses this class.
     */
    public final int mode;

    public RotateAndCropActionListener(RotateAndCropActivity rotateAndCropActivity, int i) {
        this.mode = i;
        this.activity = rotateAndCropActivity;
    }

    @Override
    public final void onClick(View view) {
        RotateAndCropActivity rotateAndCropActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = RotateAndCropActivity.NO_ERROR;
                Intrinsics.checkNotNullParameter(rotateAndCropActivity, "this$0");

                // Goes through onBackPressed rather than finish, so any back handling the activity
                // defines runs too.
                rotateAndCropActivity.onBackPressed();
                return;

            case 1:
                int i4 = RotateAndCropActivity.NO_ERROR;
                Intrinsics.checkNotNullParameter(rotateAndCropActivity, "this$0");

                // With no bitmap displayed yet, the tap does nothing.
                if (rotateAndCropActivity.getBinding().cropImageView.getCurrentDisplayingBitmap() != null) {

                    RotateCropActivityBinding binding = rotateAndCropActivity.getBinding();

                    Bitmap currentDisplayingBitmap = rotateAndCropActivity.getBinding().cropImageView.getCurrentDisplayingBitmap();
                    Intrinsics.checkNotNullExpressionValue(currentDisplayingBitmap, "getCurrentDisplayingBitmap(...)");

                    // The rotation creates a new bitmap rather than changing the old one. A
                    // 90-degree turn swaps the dimensions, so 800x600 becomes 600x800, and filter
                    // set to true smooths the resampling.
                    Bitmap createBitmap = Bitmap.createBitmap(currentDisplayingBitmap,
                            0,
                            0,
                            currentDisplayingBitmap.getWidth(),
                            currentDisplayingBitmap.getHeight(),
                            new Matrix() { {
                            postRotate(90.0f);
                        } }, true);

                    Intrinsics.checkNotNullExpressionValue(createBitmap, "run(...)");
                    // The rotated copy replaces the image in the crop view, so each tap rotates a
                    // further 90 degrees from the previous result.
                    binding.cropImageView.setImageToCrop(createBitmap);

                }
                return;

            default:
                int i5 = RotateAndCropActivity.NO_ERROR;
                Intrinsics.checkNotNullParameter(rotateAndCropActivity, "this$0");

                DocumentScanActivity.DocumentType documentType = DocumentScanActivity.currentDocumentType;

                // The document type is a static field, so it reflects whatever
                // DocumentScanActivity last stored, not anything held by this activity.
                if (documentType == DocumentScanActivity.DocumentType.TRANSLATE) {
                    // If the crop region is not valid, nothing happens: no bitmap is stored and
                    // the activity stays open.
                    if (rotateAndCropActivity.getBinding().cropImageView.canRightCrop()) {
                        // The bitmap goes through the static AppState field because the intent
                        // carries only the two ids, and the processor activity is expected to read
                        // it from there.
                        AppState.currentBitmap = rotateAndCropActivity.getBinding().cropImageView.crop();

                        // The crop view is the shared element, under the transition name filter,
                        // so the started activity must use the same name for the animation to
                        // connect.
                        ActivityOptions makeSceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation(rotateAndCropActivity, rotateAndCropActivity.getBinding().cropImageView, "filter");
                        Intent intent = new Intent(rotateAndCropActivity, TranslateProcessorActivity.class);

                        intent.putExtra("key_document_id", rotateAndCropActivity.documentId);
                        intent.putExtra("key_page_id", rotateAndCropActivity.pageId);
                        // The result the started activity sets goes to whoever started this one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

                        // RESULT_OK is set before finishing so the caller sees success.
                        rotateAndCropActivity.setResult(Activity.RESULT_OK);

                        rotateAndCropActivity.startActivity(intent, makeSceneTransitionAnimation.toBundle());
                        // finishAfterTransition waits for the shared-element transition before
                        // closing, unlike a plain finish.
                        rotateAndCropActivity.finishAfterTransition();
                    }
                } else if (documentType == DocumentScanActivity.DocumentType.TEXT) {
                    if (rotateAndCropActivity.getBinding().cropImageView.canRightCrop()) {
                        AppState.currentBitmap = rotateAndCropActivity.getBinding().cropImageView.crop();

                        ActivityOptions makeSceneTransitionAnimation = ActivityOptions.makeSceneTransitionAnimation(rotateAndCropActivity, rotateAndCropActivity.getBinding().cropImageView, "filter");
                        Intent intent = new Intent(rotateAndCropActivity, TextProcessorActivity.class);

                        intent.putExtra("key_document_id", rotateAndCropActivity.documentId);
                        intent.putExtra("key_page_id", rotateAndCropActivity.pageId);
                        // As in the translate branch, the result is forwarded to this activity's
                        // caller, and RESULT_OK is set before finishing.
                        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

                        rotateAndCropActivity.setResult(Activity.RESULT_OK);

                        rotateAndCropActivity.startActivity(intent, makeSceneTransitionAnimation.toBundle());
                        rotateAndCropActivity.finishAfterTransition();
                    }
                } else if (rotateAndCropActivity.editDocument) {
                    if (!rotateAndCropActivity.getBinding().cropImageView.canRightCrop()) {
                        rotateAndCropActivity.getBinding().cropImageView.setFullImgCrop();
                    }
                    // The crop goes into croppedBitmap, a different AppState field from the
                    // currentBitmap used by the translate and text branches.
                    AppState.croppedBitmap = rotateAndCropActivity.getBinding().cropImageView.crop();

                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    // The coroutine runs on the main dispatcher in a new scope, and this activity
                    // is not finished here.
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveAndOpenFilter(rotateAndCropActivity, null));

                } else if (rotateAndCropActivity.getBinding().cropImageView.canRightCrop()) {
                    AppState.croppedBitmap = rotateAndCropActivity.getBinding().cropImageView.crop();

                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    kotlinx.coroutines.BuildersKt.launch(
                            kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()),
                            kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new OpenFilter(rotateAndCropActivity, null)
                    );

                }
                return;
        }
    }
}
