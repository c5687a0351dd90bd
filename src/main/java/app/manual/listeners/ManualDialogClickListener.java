/*
 * Handles a second group of taps on ManualActivity, chosen by an action code fixed at
 * construction. The actions are a background color picker, redo, launching PdfPageController as a
 * coroutine, finishing the activity, and a non-cancelable exit dialog; any other code shows the
 * activity's confirm dialog. The exit dialog builds a second instance of this class with code 3
 * for its cancel view. ManualClickListener builds one with code 2 for the share sheet.
 */
package app.manual.listeners;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.dialogs.DialogButtonListener;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmerel.signature.R;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;

public final class ManualDialogClickListener implements View.OnClickListener {

    public final ManualActivity activity;
    /**
     * Chooses the branch in onClick. Codes 0 to 4 have their own branches; any other value shows
     * the confirm dialog.
     */
    public final int action;

    public ManualDialogClickListener(ManualActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ManualActivity activity = this.activity;

        switch (this.action) {
            case 0: {
                int defaultIndex = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Uses the same pen label and check as ManualClickListener's pen color branch.
                // Only the bg_color title and the true flag differ.
                TextView bgText = activity.getPenText();
                ImageView bgCheck = activity.checkView;
                if (bgCheck == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("check");
                    throw null;
                }
                activity.resetToolStyles(bgText, bgCheck);

                String string = activity.getString(R.string.bg_color);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

                activity.showColorPicker(string, true);
                return;
            }
            case 1:
                int defaultIndex2 = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // Exceptions from redo are swallowed, as undo's are, so a failed redo ends
                    // quietly.
                    activity.getRasm_Context().signState.redo();
                } catch (Exception exception) {
                }
                return;
            case 2:
                int defaultIndex3 = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The coroutine runs in a new scope on the main dispatcher that is not tied to the
                // activity's lifecycle. launch returns at once, so this tap does not wait for
                // PdfPageController to finish.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfPageController(activity, null));
                return;
            case 3:
                int defaultIndex4 = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only finishes the activity; no result is set here.
                activity.finish();
                return;
            case 4:
                int defaultIndex5 = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Dialog dialog = new Dialog(activity, R.style.NoInternetDialogTheme);
                // The no-title feature must be requested before
                // setContentView, because Android refuses window features once content is added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.exit_dialog);
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                // ColorDrawable(0) is fully transparent, so only the layout's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
                Window window2 = dialog.getWindow();
                Intrinsics.checkNotNull(window2);
                window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With both flags false, neither an outside touch nor the back key closes the
                // dialog, so only its buttons end it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                // The cancel view is cast without a null check, so exit_dialog must contain it.
                // Its listener closes the dialog, then action 3 finishes the activity.
                View okButton = dialog.findViewById(R.id.dialog_ok_btn);
                ManualDialogClickListener leaveListener = new ManualDialogClickListener(activity, 3);
                ((TextView) dialog.findViewById(R.id.dialog_cancel_btn)).setOnClickListener(view -> {
                    dialog.dismiss();
                    leaveListener.onClick(view);
                });
                // The ok view is also used without a null check, so exit_dialog must contain
                // dialog_ok_btn. DialogButtonListener gets the dialog with code 7.
                okButton.setOnClickListener(new DialogButtonListener(dialog, 7));
                return;
            default:
        // Unknown codes end in the activity's confirm dialog, as in ManualClickListener.
        int defaultIndex6 = ManualActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showConfirmDialog();
        return;
        }
    }
}
