/*
 * Handles two of TextProcessorActivity's buttons, chosen by mode. Mode 0 shares the text currently
 * in the title view as plain text through a system chooser. Any other mode shows an AlertDialog
 * built from the append_txt strings, whose okbt button is handled by TextDialogClickListener.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.DialogCloseListener;

import com.solmerel.signature.DocumentScanner.TextProcessorActivity;
import com.solmerel.signature.R;

import kotlin.jvm.internal.Intrinsics;

public final class TextProcessorClickListener implements View.OnClickListener {
    public final TextProcessorActivity activity;
    public final int mode;

    public TextProcessorClickListener(TextProcessorActivity textProcessorActivity, int i) {
        this.mode = i;
        this.activity = textProcessorActivity;
    }

    @Override
    public final void onClick(View view) {
        TextProcessorActivity textProcessorActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i = TextProcessorActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(textProcessorActivity, "this$0");
                Intent intent = new Intent("android.intent.action.SEND");
                // The title view is cast to EditText, and its contents are read at click time, so
                // later edits are included in what is shared.
                intent.putExtra("android.intent.extra.TEXT", ((EditText) textProcessorActivity.getBinding().titleView).getText().toString());
                intent.setType("text/plain");
                // createChooser shows the app picker every time, even if the user has a default
                // app, with the titleText string as its heading.
                textProcessorActivity.startActivity(Intent.createChooser(intent, textProcessorActivity.getString(R.string.titleText)));
                return;

            default:
                int i4 = TextProcessorActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(textProcessorActivity, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(textProcessorActivity);
                String string = textProcessorActivity.getString(R.string.append_txt);
                builder.setTitle(string);
                builder.setMessage(textProcessorActivity.getString(R.string.append_txt_body));
                // The positive button carries the cancel label and only hands DialogCloseListener
                // the code 2. The action sits on the negative okbt button below.
                builder.setPositiveButton(R.string.cancel, new DialogCloseListener(2));
                // TextDialogClickListener receives the activity, so whatever it does acts on that
                // screen once okbt is pressed.
                builder.setNegativeButton(textProcessorActivity.getString(R.string.okbt), new TextDialogClickListener(0, textProcessorActivity));
                builder.show();
                return;
        }
    }
}
