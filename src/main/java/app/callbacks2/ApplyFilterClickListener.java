/*
 * Handles the filter screen's buttons, with a mode fixed at construction choosing the action on
 * the ApplyFilterActivity it holds. Modes 0 to 2 change the activity's adjustment state and call
 * applyFilters. Mode 3 turns the current bitmap through a matrix and shows the result. Any other
 * mode counts a save in preferences and leaves the screen: single-document scans go to the
 * watermark screen through AppState, and other document types hand the path extra to a coroutine.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;
import com.solmerel.signature.DocumentScanner.ApplyFilterActivity;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import graphics.MatrixUtils;
import kotlin.jvm.internal.Intrinsics;
import state.AppState;

public final class ApplyFilterClickListener implements View.OnClickListener {
    /**
     * Mode values: 0 reset, 1 brightness, 2 sharpness, 3 matrix turn, and anything else save and
     * continue.
     */
    public final int mode;
    public final ApplyFilterActivity activity;


    public ApplyFilterClickListener(ApplyFilterActivity applyFilterActivity, int i) {
        this.mode = i;
        this.activity = applyFilterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bitmap bitmapCreateBitmap = null;
        ApplyFilterActivity applyFilterActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Put every adjustment back to its midpoint
                applyFilterActivity.brightness = 50;
                applyFilterActivity.saturation = 50;
                applyFilterActivity.contrast = 50;
                // The three values are set before resetFilters and applyFilters run, so whatever
                // those calls read from these fields is already 50.
                applyFilterActivity.resetFilters();
                applyFilterActivity.applyFilters();
                break;
            case 1:
                applyFilterActivity.selectedFilter = ApplyFilterActivity.FilterType.BRIGHTNESS;
                applyFilterActivity.applyFilters();
                break;
            case 2:
                applyFilterActivity.selectedFilter = ApplyFilterActivity.FilterType.SHARPNESS;
                applyFilterActivity.applyFilters();
                break;
            case 3:
                Bitmap bitmap = applyFilterActivity.currentBitmap;
                if (bitmap != null) {
                    Matrix matrix = MatrixUtils.rotationMatrix(-90.0f);
                    // Builds a new bitmap from the whole source through the matrix, with filtering
                    // on to smooth resampled pixels. The result replaces currentBitmap, so
                    // repeated presses stack on the previous output.
                    bitmapCreateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                applyFilterActivity.currentBitmap = bitmapCreateBitmap;
                applyFilterActivity.getBinding().imagePreview.setImageBitmap(applyFilterActivity.currentBitmap);
                break;
            default:
                SharedPreferences.Editor editorEdit = applyFilterActivity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit();
                Integer num = applyFilterActivity.savedCounter;
                // The stored counter is one more than savedCounter. A null savedCounter makes
                // checkNotNull throw, so the counter must be loaded before this button is pressed.
                Integer newCounter = num != null ? Integer.valueOf(num.intValue() + 1) : null;
                Intrinsics.checkNotNull(newCounter);
                editorEdit.putInt("fileSavedCounter", newCounter.intValue());
                editorEdit.apply();
                editorEdit.clear();
                // The static document type on DocumentScanActivity decides the route: SINGLE goes
                // to the watermark screen, and anything else goes to the batch coroutine.
                if (DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.SINGLE) {
                    // The bitmap is handed over through the static AppState field, not through the
                    // intent.
                    AppState.sharedBitmap = applyFilterActivity.currentBitmap;
                    Intent intent = new Intent(applyFilterActivity, ImageWatermarkActivity.class);
                    intent.putExtra("watermark", true);
                    applyFilterActivity.startActivity(intent);
                    applyFilterActivity.finish();
                } else {
                    String stringExtra = applyFilterActivity.getIntent().getStringExtra("path");
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new com.solmerel.signature.DocumentScanner.OpenBatchDocCoroutine(stringExtra, applyFilterActivity, null));
                }
                break;
        }
    }
}
