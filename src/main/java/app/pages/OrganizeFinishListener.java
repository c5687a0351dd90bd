/*
 * Click handler for OrganizePDFActivity whose constructor int picks the action. 1 calls
 * removeSelectedPages, while 0 and every other value finish the activity.
 */
package app.pages;

import android.view.View;

import com.solmerel.signature.PDFTOOL.OrganizePDFActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OrganizeFinishListener implements View.OnClickListener {
    /**
     * Only the value 1 behaves differently; 0 and every other value run the same finish call.
     */
    public final int action;
    public final OrganizePDFActivity activity;

    public OrganizeFinishListener(OrganizePDFActivity organizePDFActivity, int i) {
        this.action = i;
        this.activity = organizePDFActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrganizePDFActivity organizePDFActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = OrganizePDFActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(organizePDFActivity, "this$0");
                organizePDFActivity.finish();
                return;
            case 1:
                int i2 = OrganizePDFActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(organizePDFActivity, "this$0");
                // No positions are passed here, so the removal depends entirely on the selection
                // state the activity already holds.
                organizePDFActivity.removeSelectedPages();
                return;
            default:
                int i3 = OrganizePDFActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(organizePDFActivity, "this$0");
                organizePDFActivity.finish();
                return;
        }
    }
}
