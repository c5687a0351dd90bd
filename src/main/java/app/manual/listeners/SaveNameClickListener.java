/*
 * Confirms a name typed into a dialog: blank input shows a toast and keeps the dialog open,
 * otherwise the text becomes the title and the dialog closes. A name equal to defaultName is
 * swapped for a dated one, built from "Signature " and the current time in dateFormat.
 */
package app.manual.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners2.Logger2;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SaveNameClickListener implements View.OnClickListener {
    /**
     * Read twice per click: once trimmed for the blank test, once as typed for the title.
     */
    public final EditText nameEditText;
    public final ManualActivity activity;
    public final String defaultName;
    public final SimpleDateFormat dateFormat;
    public final InputMethodManager inputMethodManager;
    public final Dialog dialog;
    /**
     * May be null; then the name is not shown anywhere but the dialog still closes.
     */
    public final TextView titleView;
    public SaveNameClickListener(EditText nameEditText, String defaultName, SimpleDateFormat dateFormat, InputMethodManager inputMethodManager, TextView titleView, Dialog dialog, ManualActivity activity) {
        this.nameEditText = nameEditText;
        this.defaultName = defaultName;
        this.dateFormat = dateFormat;
        this.inputMethodManager = inputMethodManager;
        this.titleView = titleView;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = ManualActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(nameEditText, "$userInputDialogEditText");
        Intrinsics.checkNotNullParameter(defaultName, "$string");
        Intrinsics.checkNotNullParameter(dateFormat, "$simpleDateFormat");
        Intrinsics.checkNotNullParameter(inputMethodManager, "$inputMethodManager");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String obj = nameEditText.getText()
                .toString();
        // Skip leading and trailing whitespace to see whether the name is blank.
        int length = obj.length() - 1;
        int i2 = 0;
        boolean z = false;
        while (i2 <= length) {
            boolean z2 =
                    Intrinsics.compare(obj.charAt(!z ? i2 : length), 32) <= 0;
            if (!z) {
                if (!z2) {
                    z = true;
                } else {
                    i2++;
                }
            } else if (!z2) {
                break;
            } else {
                length--;
            }
        }
        // An all-blank string such as "   " trims to length 0, so the toast shows and nothing else
        // happens.
        if (obj.subSequence(i2, length + 1)
                .toString()
                .length() <= 0) {
            Toast.makeText(activity, "File name not empty", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The untrimmed text is used from here on, so " ab " keeps its spaces in the title.
        String message = nameEditText.getText()
                .toString();
        if (message.contentEquals(defaultName)) {
            message = Logger2.concat("Signature ", dateFormat.format(new Date()));
        }
        if (message.length() == 0) {
            message = Logger2.concat("Signature ", dateFormat.format(new Date()));
        }
        try {
            // Hiding the keyboard and setting the title share one try, so a failure in either is
            // printed and the dialog is still dismissed.
            inputMethodManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
            if (this.titleView != null) {
                titleView.setText(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
