/*
 * Applies the width chosen in the activity's dialog by parsing the matching widthNames label as an
 * integer (index 2 gives 20), and stores the index in widthIndex to preselect it next time.
 */
package signature.paint;

import android.content.DialogInterface;

public final class PenWidthListener implements DialogInterface.OnClickListener {

    public final SignDrawActivity activity;

    public PenWidthListener(SignDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SignDrawActivity signDrawActivity = activity;
        signDrawActivity.signView.setPaintWidth(Integer.parseInt(signDrawActivity.widthNames[which]));
        signDrawActivity.widthIndex = which;
        dialog.dismiss();
    }
}
