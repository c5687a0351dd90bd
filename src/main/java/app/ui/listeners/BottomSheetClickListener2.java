/*
 * Handles taps on the dashboard's bottom-sheet options, and the action code chosen at construction
 * selects one of six behaviours. Each branch checks that the activity is non-null and, in most
 * branches, the dialog too. It then starts a signing flow, picker, activity or dialog on the
 * dashboard and dismisses the sheet. The two-argument constructor fixes the action at 5, and any
 * code outside 0 to 4 reaches the options-dialog branch.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.common.ActivityHelper;
import app.files.ModelFile;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.DocumentScanner.BatchDocActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class BottomSheetClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 4 have their own cases and every other value
     * falls to the default.
     */
    public final int action;
    public final Dashboard_Activity activity;
    public final BottomSheetDialog dialog;

    public BottomSheetClickListener2(Dashboard_Activity dashboard_Activity, BottomSheetDialog bottomSheetDialog, int i) {
        this.action = i;
        this.activity = dashboard_Activity;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
                Dashboard_Activity dashboard_Activity = this.activity;
                // Throws if the captured activity is null, before any other work in the branch
                // runs.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                BottomSheetDialog bottomSheetDialog = this.dialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                // Hands the literal type string to the dashboard, and the sheet is closed only
                // after that call returns.
                dashboard_Activity.openSignDoc("xxl");
                bottomSheetDialog.dismiss();
                return;
            case 1:
                ArrayList<ModelFile> arrayList2 = Dashboard_Activity.sdCardDocs;
                Dashboard_Activity dashboard_Activity2 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity2, "this$0");
                BottomSheetDialog bottomSheetDialog2 = this.dialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheetDialog2, "$bottomSheetDialog");
                // Same steps as case 0 but with the "ppt" type string.
                dashboard_Activity2.openSignDoc("ppt");
                bottomSheetDialog2.dismiss();
                return;
            case 2:
                ArrayList<ModelFile> arrayList3 = Dashboard_Activity.sdCardDocs;
                Dashboard_Activity dashboard_Activity3 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity3, "this$0");
                Intent intent = new Intent();
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/png", "image/jpeg", "image/jpg"});
                intent.setAction("android.intent.action.GET_CONTENT");
                dashboard_Activity3.startActivityForResult(intent, 351271);
                this.dialog.dismiss();
                return;
            case 3:
                ArrayList<ModelFile> arrayList4 = Dashboard_Activity.sdCardDocs;
                Dashboard_Activity dashboard_Activity4 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity4, "this$0");
                BottomSheetDialog bottomSheetDialog3 = this.dialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheetDialog3, "$bottomSheetDialog");
                Intent intent2 = new Intent(dashboard_Activity4, BatchDocActivity.class);
                intent2.putExtra("openGalleryOnStart", false);
                dashboard_Activity4.startActivity(intent2);
                bottomSheetDialog3.dismiss();
                return;
            case 4:
                ArrayList<ModelFile> arrayList5 = Dashboard_Activity.sdCardDocs;
                Dashboard_Activity dashboard_Activity5 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity5, "this$0");
                BottomSheetDialog bottomSheetDialog4 = this.dialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bottomSheetDialog4, "$bottomSheetDialog");
                // The dashboard is passed to ActivityHelper as the context for the launch, and the
                // sheet is dismissed after it returns.
                ActivityHelper.launch(dashboard_Activity5);
                bottomSheetDialog4.dismiss();
                return;
            default:
                ArrayList<ModelFile> arrayList6 = Dashboard_Activity.sdCardDocs;
                Dashboard_Activity dashboard_Activity6 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity6, "this$0");
                // Here the sheet is dismissed before the options dialog is built, so the new
                // dialog is not shown over an open sheet.
                this.dialog.dismiss();
                app.dialogs.OptionsDialog.OptionsDialogBuilder dialogBuilder = new app.dialogs.OptionsDialog.OptionsDialogBuilder(dashboard_Activity6);
                // The builder's callback must be set before the OptionsDialog is constructed from
                // it; it is an UpdateResultHandler bound to the dashboard with action code 1.
                dialogBuilder.callback = new UpdateResultHandler(dashboard_Activity6, 1);
                new app.dialogs.OptionsDialog(dashboard_Activity6, dialogBuilder).show();
                return;
        }
    }

    public BottomSheetClickListener2(BottomSheetDialog bottomSheetDialog, Dashboard_Activity dashboard_Activity) {
        // The fixed code 5 routes every click to the default branch, which opens the options
        // dialog.
        this.action = 5;
        this.dialog = bottomSheetDialog;
        this.activity = dashboard_Activity;
    }
}
