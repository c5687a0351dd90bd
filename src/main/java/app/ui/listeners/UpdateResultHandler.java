/*
 * Acts as a one-argument function for the dashboard, with its role picked by actionId. With 0 it
 * receives an AppUpdateInfo and starts an immediate in-app update when one is available and that
 * update type is allowed. With any other id it receives a String and shows it in an alert with the
 * localized OK label. Both paths return Unit.INSTANCE, so callers get no result back.
 */
package app.ui.listeners;

import android.content.IntentSender;

import app.common.ActivityHelper;
import app.files.ModelFile;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.R;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateResultHandler implements Function1 {
    /**
     * Also decides what type the invoke input must have: AppUpdateInfo for 0, and String for every
     * other value.
     */
    public final int actionId;
    public final Dashboard_Activity activity;

    public UpdateResultHandler(Dashboard_Activity dashboard_Activity, int actionId) {
        this.actionId = actionId;
        this.activity = dashboard_Activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        Dashboard_Activity dashboard_Activity = this.activity;
        switch (this.actionId) {
            case 0:
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) input;
                ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                Intrinsics.checkNotNullParameter(appUpdateInfo, "appUpdateInfo");
                // Both conditions must hold, UPDATE_AVAILABLE and IMMEDIATE allowed; if either
                // fails, the method returns without any update flow.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())) {
                    try {
                        AppUpdateManager appUpdateManager = dashboard_Activity.appUpdateManager;
                        Intrinsics.checkNotNull(appUpdateManager);
                        // The update flow's result comes back to the dashboard tagged with request
                        // code 1, and appUpdateManager must already be set, or checkNotNull
                        // throws.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, dashboard_Activity, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(), 1);
                        break;
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // For non-zero ids the input is cast to String, so passing any other type throws
                // ClassCastException.
                String message = (String) input;
                ArrayList<ModelFile> arrayList2 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                ActivityHelper.showAlert(dashboard_Activity, message, dashboard_Activity.getString(R.string.Ok));
                break;
        }
        return Unit.INSTANCE;
    }
}
