/*
 * Handles taps on items inside dashboard bottom sheets, choosing the behaviour by the actionId
 * fixed at construction: 0 opens the signing flow for "doc", 1 lists documents or asks for storage
 * access, 2 opens an appearance menu, and any other value rates the app. The two constructors
 * differ only in parameter order and set the same three fields. Every branch works on the activity
 * and dialog captured at construction, so one instance is bound to one sheet.
 * DashboardActionListener creates these listeners for the items of the sheets it builds.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

import app.common.ActivityHelper;
import app.files.ModelFile;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import prefs.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class BottomSheetClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values outside 0–2 fall through to the default rating branch.
     */
    public final int actionId;
    /**
     * The sheet this listener sits in; every branch dismisses it, either before or after its own
     * action.
     */
    public final BottomSheetDialog dialog;
    public final Dashboard_Activity activity;

    public BottomSheetClickListener(Dashboard_Activity dashboard_Activity, BottomSheetDialog bottomSheetDialog, int actionId) {
        this.actionId = actionId;
        this.activity = dashboard_Activity;
        this.dialog = bottomSheetDialog;
    }

    /**
     * Same three fields as the other constructor with the arguments swapped, so callers may pass
     * either order and get identical listeners.
     */
    public BottomSheetClickListener(BottomSheetDialog bottomSheetDialog, Dashboard_Activity dashboard_Activity, int actionId) {
        this.actionId = actionId;
        this.dialog = bottomSheetDialog;
        this.activity = dashboard_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dashboard_Activity dashboard_Activity = this.activity;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        switch (this.actionId) {
            case 0:
                ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                // The sheet is dismissed only after openSignDoc returns, so it stays on screen
                // while that call runs.
                dashboard_Activity.openSignDoc("doc");
                bottomSheetDialog.dismiss();
                return;
            case 1:
                ArrayList<ModelFile> arrayList2 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                // Dismissing first means the sheet is gone whichever path below runs, including
                // when the user is sent to a settings screen.
                bottomSheetDialog.dismiss();
                // With storage access already granted, the activity's ListDocumentsTask runs with
                // an empty argument array and the method returns, skipping every permission step
                // below.
                if (dashboard_Activity.hasStorageAccess()) {
                    dashboard_Activity.new ListDocumentsTask().execute(new String[0]);
                    return;
                }
                Intent intent = dashboard_Activity.pdfListIntent;
                ActivityResultLauncher settingsLauncher = dashboard_Activity.storagePermissionLauncher;
                // Reached only after the check above returned false; if hasStorageAccess now
                // returns true, the scan starts, pdfListIntent is opened and the dashboard
                // finishes.
                if (dashboard_Activity.hasStorageAccess()) {
                    dashboard_Activity.new ListDocumentsTask().execute(new String[0]);
                    dashboard_Activity.startActivity(intent);
                    dashboard_Activity.finish();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Intent intent2 = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        intent2.addCategory("android.intent.category.DEFAULT");
                        intent2.setData(Uri.parse(String.format("package:%s", Arrays.copyOf(new Object[]{dashboard_Activity.getApplicationInfo().packageName}, 1))));
                        settingsLauncher.launch(intent2);
                        return;
                    } catch (Exception e) {
                        Intent intent3 = new Intent();
                        intent3.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                        settingsLauncher.launch(intent3);
                        return;
                    }
                } else {
                    // Below API 30, the runtime permission dialog is shown for storagePermissions,
                    // and the answer reaches the activity tagged with request code 112.
                    ActivityCompat.requestPermissions(dashboard_Activity, dashboard_Activity.storagePermissions, 112);
                    return;
                }
            case 2:
                ArrayList<ModelFile> arrayList3 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                bottomSheetDialog.dismiss();
                // The appearance sheet is built on activityRef, which must be non-null here;
                // checkNotNull throws otherwise.
                Dashboard_Activity mActivityRef = dashboard_Activity.activityRef;
                Intrinsics.checkNotNull(mActivityRef);
                BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(mActivityRef, R.style.BottomSheetTheme);
                bottomSheetDialog2.setContentView(R.layout.fragment_appearance_menu);
                RelativeLayout relativeLayout = (RelativeLayout) bottomSheetDialog2.findViewById(R.id.systemDefault);
                RelativeLayout relativeLayout2 = (RelativeLayout) bottomSheetDialog2.findViewById(R.id.lightMode);
                RelativeLayout relativeLayout3 = (RelativeLayout) bottomSheetDialog2.findViewById(R.id.darkMode);
                // All three rows start white, and the row matching the saved "Nightmode" value is
                // then repainted with fragmentBackground to mark the current choice.
                Intrinsics.checkNotNull(relativeLayout);
                relativeLayout.setBackgroundColor(dashboard_Activity.getResources().getColor(R.color.colorwhite));
                Intrinsics.checkNotNull(relativeLayout2);
                relativeLayout2.setBackgroundColor(dashboard_Activity.getResources().getColor(R.color.colorwhite));
                Intrinsics.checkNotNull(relativeLayout3);
                relativeLayout3.setBackgroundColor(dashboard_Activity.getResources().getColor(R.color.colorwhite));
                SharedPreferences sharedPreferences = dashboard_Activity.getSharedPreferences(PreferenceUtils.getPreferencesName(dashboard_Activity), Context.MODE_PRIVATE);
                // A stored 1, or no stored value at all because 1 is the default, highlights light
                // mode; any other number highlights dark mode, so the system-default row is never
                // highlighted here.
                if (sharedPreferences.getInt("Nightmode", 1) == 1) {
                    relativeLayout2.setBackgroundColor(dashboard_Activity.getResources().getColor(R.color.fragmentBackground));
                } else {
                    relativeLayout3.setBackgroundColor(dashboard_Activity.getResources().getColor(R.color.fragmentBackground));
                }
                // One editor is shared by all three row listeners, so whichever row is tapped
                // writes through the same editor.
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The system-default row gets ThemeChoiceClickListener with id 2, while the light
                // and dark rows get ThemeChangeListener with ids 0 and 1; what each row does is
                // decided in those classes.
                relativeLayout.setOnClickListener(new ThemeChoiceClickListener(relativeLayout, dashboard_Activity, relativeLayout2, relativeLayout3, edit, bottomSheetDialog2, 2));
                relativeLayout2.setOnClickListener(new ThemeChangeListener(relativeLayout, dashboard_Activity, relativeLayout2, relativeLayout3, edit, bottomSheetDialog2, 0));
                relativeLayout3.setOnClickListener(new ThemeChangeListener(relativeLayout, dashboard_Activity, relativeLayout2, relativeLayout3, edit, bottomSheetDialog2, 1));
                bottomSheetDialog2.show();
                return;
            default:
                ArrayList<ModelFile> arrayList4 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                // Rating runs before the sheet is dismissed, so the sheet is still showing while
                // ActivityHelper.rateApp executes.
                ActivityHelper.rateApp(dashboard_Activity);
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
