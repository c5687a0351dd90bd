// Stand-in for material-dialogs' com.afollestad.materialdialogs.MaterialDialog (the served 0.9.6.0 is built on the old
// support library, not AndroidX): the input dialog the app uses (title, content, an input field with a callback),
// shown through an AndroidX AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public class MaterialDialog {
    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence content;
        public View customView;
        public CharSequence positiveText;
        public CharSequence inputHint;
        public CharSequence inputPrefill;
        public boolean inputAllowEmpty;
        public InputCallback inputCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            if (customView != null) {
                throw new IllegalStateException("You cannot set content() when you're using a custom view.");
            }
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            if (customView != null) {
                throw new IllegalStateException("You cannot set content() when you're using a custom view.");
            }
            this.inputCallback = callback;
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputAllowEmpty = allowEmptyInput;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    public final Builder builder;
    private final EditText input;
    private final AlertDialog dialog;

    public MaterialDialog(Builder builder) {
        this.builder = builder;
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context);
        alert.setTitle(builder.title);
        alert.setMessage(builder.content);
        if (builder.inputCallback != null) {
            input = new EditText(builder.context);
            input.setId(android.R.id.input);
            input.setHint(builder.inputHint);
            if (builder.inputPrefill != null) {
                input.setText(builder.inputPrefill);
            }
            alert.setView(input);
        } else {
            input = null;
            if (builder.customView != null) {
                alert.setView(builder.customView);
            }
        }
        // Material-dialogs shows a positive button only when positive text is set or an input is
        // requested, but this always adds one, labelled OK by default, whose click calls the input
        // callback if there is one.
        alert.setPositiveButton(builder.positiveText != null ? builder.positiveText : builder.context.getString(android.R.string.ok),
                (DialogInterface d, int which) -> {
                    if (builder.inputCallback != null) {
                        builder.inputCallback.onInput(this, input.getText());
                    }
                });
        dialog = alert.create();
    }

    public EditText getInputEditText() {
        return input;
    }

    public void show() {
        dialog.show();
        if (input != null && !builder.inputAllowEmpty) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(input.length() > 0);
            input.addTextChangedListener(new android.text.TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(s.length() > 0);
                }

                public void afterTextChanged(android.text.Editable s) {
                }
            });
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
