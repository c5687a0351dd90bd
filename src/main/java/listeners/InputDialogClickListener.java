/*
 * Click handler for the confirm button of a text-input dialog; the constructor used fixes the
 * mode. The first constructor sets mode 0, which renames the current document through the
 * activity's presenter but returns early on text that is blank after trimming. In that case the
 * keyboard stays up and the dialog stays open. The second constructor sets mode 1, which always
 * hides the keyboard and dismisses the dialog, copying the text into the given TextView only when
 * it is non-empty.
 */
package listeners;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solmerel.signature.queenscanner.document.DocumentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InputDialogClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final InputMethodManager inputMethodManager;
    /**
     * Typed as KeyEvent.Callback because both an Activity and a TextView implement it; onClick
     * casts it back according to mode.
     */
    public final KeyEvent.Callback target;
    public final EditText editText;
    public final Dialog dialog;

    public InputDialogClickListener(EditText editText, InputMethodManager inputMethodManager, DocumentActivity activity, Dialog dialog) {
        this.mode = 0;
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
        this.target = activity;
        this.dialog = dialog;
    }

    public InputDialogClickListener(InputMethodManager inputMethodManager, EditText editText, TextView textView, Dialog dialog) {
        this.mode = 1;
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.target = textView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0: {
                EditText input = this.editText;
                DocumentActivity activity = (DocumentActivity)this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CharSequence text = input.getText().toString();

                // start moves past leading characters with code 32 or below, then end moves back
                // past trailing ones. For " a ", start and end both stop at 1.
                int start = 0;
                int end = text.length() - 1;
                byte startFound = 0;

                // trims characters up to ' ' from both ends
                while(true) {
                    if (start <= end) {
                        char current = text.charAt(startFound == 0 ? start : end);
                        int blank;
                        if (Intrinsics.compare(current, 32) <= 0) {
                            blank = 1;
                        } else {
                            blank = 0;
                        }

                        if (startFound == 0) {
                            if (blank == 0) {
                                startFound = 1;
                            } else {
                                ++start;
                            }
                            continue;
                        }

                        if (blank != 0) {
                            --end;
                            continue;
                        }
                    }

                    // Both exits of the scan reach here. end is inclusive during the scan and
                    // becomes an exclusive bound for subSequence, so " a " gives subSequence(1,
                    // 2), which is "a". For "  ", start ends past end, and the slice (2, 2) is
                    // empty.
                    end += 1;
                    String trimmed = text.subSequence(start, end).toString();
                    CharSequence trimmedText = trimmed;
                    if (trimmedText.length() == 0) {
                        return;
                    }

                    InputMethodManager manager = this.inputMethodManager;
                    manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    PdfPresenter presenter = activity.presenter;
                    Intrinsics.checkNotNull(presenter);
                    // The rename receives the untrimmed text; the trim only decides whether to go
                    // ahead.
                    presenter.rename(input.getText().toString());
                    this.dialog.dismiss();
                    return;
                }
            }

            // Reached only in mode 1, because every path in case 0 returns.
            default: {
                Intrinsics.checkNotNullParameter(this.inputMethodManager, "$inputMethodManager");
                Intrinsics.checkNotNullParameter(this.editText, "$userInputDialogEditText");
                TextView textView = (TextView) this.target;
                Intrinsics.checkNotNullParameter(textView, "$textView1");
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                InputMethodManager manager = this.inputMethodManager;
                EditText input = this.editText;
                manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
                // Concatenating with "" turns the Editable into a String. An empty field leaves
                // the TextView unchanged, but text made only of spaces is still copied.
                String entered = "" + input.getText();
                if (entered.length() != 0) {
                    textView.setText(entered);
                }

                // The dialog closes whether or not any text was entered.
                this.dialog.dismiss();
            }
        }
    }
}
