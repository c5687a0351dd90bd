/*
 * Handles a click on the protect-PDF screen according to an action code fixed at construction: 0
 * starts the activity's file launcher, and any other value swaps which layout is shown.
 */
package app.fenvevia;

import android.view.View;
import android.widget.RelativeLayout;

import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfActivity;

/** Click listener for the protect PDF screen. */
public final class ProtectPdfClickListener implements View.OnClickListener {
    public final int action;
    public final ProtectPdfActivity activity;

    public ProtectPdfClickListener(ProtectPdfActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                {
                    // Launches the file picker
                    ProtectPdfActivity activity = this.activity;
                    // The launcher input is a string resource read at click time, so it follows
                    // the current locale.
                    String string = activity.getString(2131952568);
                    activity.fileLauncher.launch(string);
                    return;
                }
            default:
                {
                    // The details view is GONE, so it also stops taking layout space.
                    ProtectPdfActivity activity2 = this.activity;
                    ((RelativeLayout) activity2.getBinding().secondLayout).setVisibility(View.VISIBLE);
                    // For any non-zero action, such as 1, secondLayout becomes visible before
                    // firstContainer is hidden.
                    activity2.getBinding().firstContainer.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
