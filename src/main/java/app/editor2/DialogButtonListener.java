/*
 * Handles clicks on the buttons of the exit dialog that StampActivityHandler builds, and the kind
 * fixed at construction picks the action. Kind 0 opens the activity's export sheet and then
 * cancels the dialog. Any other kind cancels the dialog and finishes the activity.
 */
package app.editor2;

import android.app.Dialog;
import android.view.View;

import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final StampMakerActivity activity;
    public final Dialog dialog;

    public DialogButtonListener(StampMakerActivity stampMakerActivity, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = stampMakerActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        StampMakerActivity stampMakerActivity = this.activity;
        // Only 0 is tested here, so every other kind, not just 1, takes the default branch that
        // closes the activity.
        switch (kind) {
            case 0: {
                int initialValue = StampMakerActivity.initialValue;
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // If showExportSheet throws, the cancel below is skipped and the dialog stays
                // open.
                stampMakerActivity.showExportSheet();
                dialog.cancel();
                break;
            }
            default: {
                int initialValue = StampMakerActivity.initialValue;
                Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.cancel();
                stampMakerActivity.finish();
                break;
            }
        }
    }
}
