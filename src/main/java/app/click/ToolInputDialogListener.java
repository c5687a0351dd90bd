/*
 * Hands the text typed into an EditText to a coroutine channel when a dialog button is clicked,
 * reading the field at click time rather than at construction. The channel and the field are
 * supplied by whoever builds the dialog, and caseIndex only picks among branches that all behave
 * alike.
 */
package app.click;

import android.content.DialogInterface;
import android.widget.EditText;

// Passes the entered text on when a tool dialog is confirmed; the outcome is not used.
public final class ToolInputDialogListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final kotlinx.coroutines.channels.Channel presenter;
    public final int caseIndex;
    public ToolInputDialogListener(EditText input, kotlinx.coroutines.channels.Channel presenter, int caseIndex) {
        this.input = input;
        this.presenter = presenter;
        this.caseIndex = caseIndex;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // All seven branches, including default for any other caseIndex, send the same string; the
        // pressed button and the dialog itself are ignored, so one instance behaves the same on
        // every button.
        switch (this.caseIndex) {
            case 0:
                // offer does not suspend, so if the channel cannot take the value right now the
                // text is dropped; the Boolean result only feeds an unused local.
                Object presenterResult = this.presenter.offer(this.input.getText().toString());
                boolean ignored = Boolean.FALSE.equals(presenterResult);
                return;
            case 1:
                Object presenterResult1 = this.presenter.offer(this.input.getText().toString());
                boolean ignored1 = Boolean.FALSE.equals(presenterResult1);
                return;
            case 2:
                Object presenterResult2 = this.presenter.offer(this.input.getText().toString());
                boolean ignored2 = Boolean.FALSE.equals(presenterResult2);
                return;
            case 3:
                Object presenterResult3 = this.presenter.offer(this.input.getText().toString());
                boolean ignored3 = Boolean.FALSE.equals(presenterResult3);
                return;
            case 4:
                Object presenterResult4 = this.presenter.offer(this.input.getText().toString());
                boolean ignored4 = Boolean.FALSE.equals(presenterResult4);
                return;
            case 5:
                Object presenterResult5 = this.presenter.offer(this.input.getText().toString());
                boolean ignored5 = Boolean.FALSE.equals(presenterResult5);
                return;
            default:
                Object presenterResult6 = this.presenter.offer(this.input.getText().toString());
                boolean ignored6 = Boolean.FALSE.equals(presenterResult6);
        }
    }
}
