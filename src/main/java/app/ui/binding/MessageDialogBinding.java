/*
 * Inflates message_dialog and keeps its ScrollView root, message text and OK button for the dialog
 * code to fill and wire up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solmerel.signature.R;

/**
 * View binding of message_dialog: a message and one button that closes the dialog.
 */
public final class MessageDialogBinding implements ViewBinding {
    public final ScrollView root;
    public final TextView messageText;
    public final RelativeLayout okButton;

    private MessageDialogBinding(ScrollView root, TextView messageText, RelativeLayout okButton) {
        this.root = root;
        this.messageText = messageText;
        this.okButton = okButton;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    public static MessageDialogBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a ScrollView and okButton a RelativeLayout, or the casts in
        // this call throw ClassCastException.
        View view = inflater.inflate(R.layout.message_dialog, null, false);
        return new MessageDialogBinding((ScrollView) view, view.findViewById(R.id.messageText), view.findViewById(R.id.okButton));
    }
}
