/*
 * Saves the drawn signature under a given name from a bottom sheet. Both modes take the drawing
 * context's bitmap, keep it in AppState.lastBitmap, and call saveBitmap at once when no in-app
 * review is ready; if reviewInfo and reviewManager are both set, the review flow is launched and
 * the name and bitmap are handed to a completion listener instead. The sheet is dismissed right
 * away in either case, without waiting for the review task.
 */
package app.manual.listeners;

import consent.ConsentFormCallback;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.view.View;

import state.AppState;
import app.tasks.CallbackDispatcher;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;

public final class SaveSignatureClickListener implements View.OnClickListener {
    public final ManualActivity activity;
    public final String inputText;
    public final BottomSheetDialog dialog;
    /**
     * 0 uses ConsentFormCallback as the completion listener; any other value first sets the stroke
     * size to 0 and uses CallbackDispatcher with code 8.
     */
    public final int mode;
    public SaveSignatureClickListener(ManualActivity activity, String inputText, BottomSheetDialog dialog, int i) {
        this.mode = i;
        this.activity = activity;
        this.inputText = inputText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless a review flow is launched, which is what selects the immediate-save
        // path.
        Task<Void> task = null;
        BottomSheetDialog dialog = this.dialog;
        String str = this.inputText;
        ManualActivity manualActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(manualActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$inputText");
                Bitmap bitmap = manualActivity.getRasm_Context()
                        .getBitmap();
                AppState.lastBitmap = bitmap;
                ReviewInfo reviewInfo = manualActivity.reviewInfo;
                if (reviewInfo != null && manualActivity.reviewManager != null) {
                    task = manualActivity.reviewManager.launchReviewFlow(manualActivity, reviewInfo);
                }
                if (task == null) {
                    manualActivity.saveBitmap(str, bitmap);
                } else {
                    // Only listener registration happens here; the task reports completion later,
                    // after onClick has returned and the sheet is gone.
                    Intrinsics.checkNotNull(task.addOnCompleteListener(new ConsentFormCallback(manualActivity, str, bitmap)));
                }
                dialog.dismiss();
                return;
            default:
                int i2 = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(manualActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$inputText");
                Bitmap bitmap2 = manualActivity.getRasm_Context()
                        .getBitmap();
                AppState.lastBitmap = bitmap2;
                // The bitmap saved is the one read before this change, not the result of the
                // getBitmap call that follows.
                manualActivity.getRasm_Context().setStrokeSize(0);
                manualActivity.getRasm_Context().getBitmap();
                ReviewInfo reviewInfo2 = manualActivity.reviewInfo;
                if (reviewInfo2 != null && manualActivity.reviewManager != null) {
                    task = manualActivity.reviewManager.launchReviewFlow(manualActivity, reviewInfo2);
                }
                if (task == null) {
                    manualActivity.saveBitmap(str, bitmap2);
                } else {
                    Intrinsics.checkNotNull(task.addOnCompleteListener(new CallbackDispatcher(8,
                            manualActivity, str, bitmap2)));
                }
                dialog.dismiss();
                return;
        }
    }
}
