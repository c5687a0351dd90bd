/*
 * Dispatches dashboard navigation taps by actionId to other screens, usually with a single
 * startActivity call. Case 5 starts BatchDocActivity through activityRef with "openGalleryOnStart"
 * set to false. Case 7 picks SigninActivity or Activity_Creation from the "password_key" flag with
 * no storage check. Case 8 opens DocumentViewerActivity once checkOrRequestStoragePermission
 * returns true, and otherwise falls back to the settings launcher or a runtime request with code
 * 112. Several ids share a destination: 1 and 2 both open search, and 3 and 6 both open tools.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

import app.files.ModelFile;
import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.solmerel.signature.Activities.Settings_Activity;
import com.solmerel.signature.Activities.ToolsActivity;
import com.solmerel.signature.DocumentScanner.BatchDocActivity;
import com.solmerel.signature.DocumentViewer.DocumentViewerActivity;
import com.solmerel.signature.NewUI.SearchMainActivity;
import com.solmerel.signature.Password.SigninActivity;
import com.solmerel.signature.SlideMainActivity1;
import kotlin.jvm.internal.Intrinsics;
import prefs.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class DashboardNavListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; values 0–8 have their own cases, and any other value opens
     * Settings_Activity.
     */
    public final int actionId;
    public final Dashboard_Activity activity;

    public DashboardNavListener(Dashboard_Activity dashboard_Activity, int actionId) {
        this.actionId = actionId;
        this.activity = dashboard_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dashboard_Activity dashboard_Activity = this.activity;
        switch (this.actionId) {
            case 0:
                ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                // The boolean extra "isFromHome" is set to true on the intent, so the started
                // screen can read it from there.
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) SlideMainActivity1.class).putExtra("isFromHome", true));
                return;
            case 1:
                ArrayList<ModelFile> arrayList2 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) SearchMainActivity.class));
                return;
            case 2:
                ArrayList<ModelFile> arrayList3 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) SearchMainActivity.class));
                return;
            case 3:
                ArrayList<ModelFile> arrayList4 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) ToolsActivity.class));
                // Passing 0 for both the enter and exit animations suppresses the transition for
                // this start; case 6 does the same.
                dashboard_Activity.overridePendingTransition(0, 0);
                return;
            case 4:
                ArrayList<ModelFile> arrayList5 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) ScanSignActivity.class));
                return;
            case 5:
                ArrayList<ModelFile> arrayList6 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                // Unlike the other cases, this intent is built with activityRef as its context and
                // started through activityRef rather than through the dashboard itself.
                Intent intent = new Intent(dashboard_Activity.activityRef, (Class<?>) BatchDocActivity.class);
                intent.putExtra("openGalleryOnStart", false);
                Context context = dashboard_Activity.activityRef;
                Intrinsics.checkNotNull(context);
                context.startActivity(intent);
                return;
            case 6:
                ArrayList<ModelFile> arrayList7 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) ToolsActivity.class));
                dashboard_Activity.overridePendingTransition(0, 0);
                return;
            case 7:
                ArrayList<ModelFile> arrayList8 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                SharedPreferences preferences = PreferenceUtils.getPreferences(dashboard_Activity);
                // A null preferences object counts as no password set, and unlike case 9 in
                // DashboardActionListener, neither path here checks storagePermissionGranted
                // first.
                if (preferences != null ? preferences.getBoolean("password_key", false) : false) {
                    dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) SigninActivity.class));
                    return;
                } else {
                    dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) Activity_Creation.class));
                    return;
                }
            case 8:
                ArrayList<ModelFile> arrayList9 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                ActivityResultLauncher settingsLauncher = dashboard_Activity.manageStorageLauncher;
                // When checkOrRequestStoragePermission returns true, the viewer opens and the
                // method returns; the branches below run only when access is missing.
                if (dashboard_Activity.checkOrRequestStoragePermission()) {
                    dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) DocumentViewerActivity.class));
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Intent appSettingsIntent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        appSettingsIntent.addCategory("android.intent.category.DEFAULT");
                        appSettingsIntent.setData(Uri.parse(String.format("package:%s", Arrays.copyOf(new Object[]{dashboard_Activity.getApplicationContext().getPackageName()}, 1))));
                        settingsLauncher.launch(appSettingsIntent);
                        return;
                    } catch (Exception e) {
                        Intent allFilesIntent = new Intent();
                        allFilesIntent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                        settingsLauncher.launch(allFilesIntent);
                        return;
                    }
                } else {
                    // Below API 30, the runtime request uses code 112, the same code
                    // BottomSheetClickListener uses for its own storage request.
                    ActivityCompat.requestPermissions(dashboard_Activity, dashboard_Activity.storagePermissions, 112);
                    return;
                }
            default:
                ArrayList<ModelFile> arrayList10 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) Settings_Activity.class));
                return;
        }
    }
}
