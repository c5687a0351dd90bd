/*
 * Turns a click into one of three actions on the image OCR screen, chosen by the mode fixed at
 * construction: going back, confirming a multi-page warning, or opening a save dialog. Each branch
 * reads the activity held by the listener and does its work at once on the UI thread. The dialogs
 * built here pass the activity on to other click listeners, which run when the user taps their
 * buttons.
 */
package app.pdf.tasks;

import app.callbacks2.TextDialogClickListener;

import app.click.ClickDispatcher;
import app.click.DispatchingClickListener;
import app.dialogs.DialogButtonListener2;
import app.dialogs.DialogCloseListener;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solmerel.signature.R;
import com.solmerel.signature.NewUI.ImageOcrActivity;

/* Handles click actions for image OCR controls */
public final class ImageOcrClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 goes back, 1 shows the multi-page warning, and any other value opens
     * the save dialog.
     */
    public final int mode;
    public final ImageOcrActivity activity;

    public ImageOcrClickListener(ImageOcrActivity imageOcrActivity, int i) {
        this.mode = i;
        this.activity = imageOcrActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final ImageOcrActivity imageOcrActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i2 = ImageOcrActivity.DEFAULT_RESULT_CODE;
                Intrinsics.checkNotNullParameter(imageOcrActivity, "this$0");
                // Routes through the back-press dispatcher rather than finishing directly, so any
                // registered back callbacks run first.
                imageOcrActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                int i3 = ImageOcrActivity.DEFAULT_RESULT_CODE;
                Intrinsics.checkNotNullParameter(imageOcrActivity, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(imageOcrActivity);
                                builder.setTitle(imageOcrActivity.getString(R.string.multiple_pages_warning_title));
                builder.setMessage(imageOcrActivity.getString(R.string.multiple_pages_warning_message));
                // The neutral button cancels and the negative button confirms, so the "okay" label
                // sits on the negative slot and its action comes from TextDialogClickListener mode
                // 2.
                builder.setNeutralButton(R.string.cancel, new DialogCloseListener(3));
                builder.setNegativeButton(imageOcrActivity.getString(R.string.okay), new TextDialogClickListener(2, imageOcrActivity));
                builder.show();
                return;
            default:
                int i4 = ImageOcrActivity.DEFAULT_RESULT_CODE;
                Intrinsics.checkNotNullParameter(imageOcrActivity, "this$0");
                final Dialog dialog = new Dialog(imageOcrActivity);
                // The no-title feature must be requested before setContentView, or the
                // platform throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The three views looked up below must exist in this layout, or the
                // setOnClickListener calls throw a NullPointerException.
                dialog.setContentView(R.layout.dialog_text_save);
                TextView textView = (TextView) dialog.findViewById(R.id.cancelText);
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.rename_button);
                LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.save_as_button);
                LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.merge_buttons);
                // Each button gets both the dialog and the activity, so its handler can close this
                // dialog and act on the screen.
                linearLayout.setOnClickListener(new ClickDispatcher(11, dialog, imageOcrActivity));
                linearLayout2.setOnClickListener(new DispatchingClickListener(7, dialog, imageOcrActivity));
                linearLayout3.setOnClickListener(new DialogButtonListener2(dialog, 3));
                dialog.show();
                // A plain Dialog's window is available once the content is set; the checks throw
                // at once if it is null.
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                // The full width lets the card span the screen, while the height wraps its
                // content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Window window2 = dialog.getWindow();
                Intrinsics.checkNotNull(window2);
                // A transparent background (color 0) lets the layout's own shape and margins show
                // instead of the default window frame.
                window2.setBackgroundDrawable(new ColorDrawable(0));
                Window window3 = dialog.getWindow();
                Intrinsics.checkNotNull(window3);
                window3.getAttributes().windowAnimations = R.style.DialogAnimation;
                Window window4 = dialog.getWindow();
                Intrinsics.checkNotNull(window4);
                window4.setGravity(Gravity.CENTER);
                return;
        }
    }
}
