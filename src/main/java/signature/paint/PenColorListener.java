/*
 * Applies the color chosen in the activity's single-choice dialog: which indexes penColors, and
 * colorIndex keeps the choice so the dialog opens with it checked next time.
 */
package signature.paint;

import android.content.DialogInterface;

public final class PenColorListener implements DialogInterface.OnClickListener {

    public final SignDrawActivity activity;

    public PenColorListener(SignDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SignDrawActivity signDrawActivity = activity;
        signDrawActivity.signView.setPenColor(signDrawActivity.penColors[which]);
        signDrawActivity.colorIndex = which;
        dialog.dismiss();
    }
}
