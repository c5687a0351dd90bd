/*
 * Routes taps on dashboard controls by actionId. Most values start another activity directly,
 * while 2 and 5 build bottom sheets whose items get BottomSheetClickListener,
 * BottomSheetClickListener2 or SheetDismissListener instances bound to the same activity and the
 * new sheet. Case 7 opens PdfListActivity after a storage check. Case 9 picks sign-in or creation
 * from a stored password flag, but only once storagePermissionGranted is true. Storage requests go
 * through manageStorageLauncher on API 30 and later and use request code 113 below it, unlike the
 * 112 used by BottomSheetClickListener and DashboardNavListener.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import app.files.ModelFile;
import app.share.SheetDismissListener;
import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.PdfListActivity;
import com.solmerel.signature.NewUI.ImageOcrActivity;
import com.solmerel.signature.NewUI.SearchMainActivity;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.solmerel.signature.Password.SigninActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import prefs.PreferenceUtils;
import state.AppState;

import java.util.ArrayList;
import java.util.Arrays;

public final class DashboardActionListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; values 0–9 have their own cases, and anything else opens
     * Activity_Creation.
     */
    public final int actionId;
    public final Dashboard_Activity activity;

    public DashboardActionListener(Dashboard_Activity dashboard_Activity, int actionId) {
        this.actionId = actionId;
        this.activity = dashboard_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dashboard_Activity dashboard_Activity = this.activity;
        switch (this.actionId) {
            // Cases 0 and 1 do the same thing and both open SearchMainActivity, so two controls
            // can share one destination under different ids.
            case 0:
                ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) SearchMainActivity.class));
                return;
            case 1:
                ArrayList<ModelFile> arrayList2 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) SearchMainActivity.class));
                return;
            case 2:
                ArrayList<ModelFile> arrayList3 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                // The menu sheet is built on activityRef, which must be non-null; checkNotNull
                // throws otherwise.
                Dashboard_Activity mActivityRef = dashboard_Activity.activityRef;
                Intrinsics.checkNotNull(mActivityRef);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivityRef, R.style.BottomSheetTheme);
                bottomSheetDialog.setContentView(R.layout.fragment_menu);
                // The history, more and settings cards are stored in activity fields rather than
                // locals, so the activity can still reach them after this sheet is built; the
                // cancel card stays local.
                dashboard_Activity.cardHistory = (CardView) bottomSheetDialog.findViewById(R.id.cardHistory);
                dashboard_Activity.cardMore = (CardView) bottomSheetDialog.findViewById(R.id.cardMore);
                dashboard_Activity.cardSettings = (CardView) bottomSheetDialog.findViewById(R.id.cardSettings);
                CardView cancelCard = (CardView) bottomSheetDialog.findViewById(R.id.cardCancel);
                Intrinsics.checkNotNull(cancelCard);
                // Cancel uses BottomSheetClickListener id 2, which dismisses this sheet and then
                // opens the appearance menu.
                cancelCard.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog, dashboard_Activity, 2));
                CardView historyCard = dashboard_Activity.cardHistory;
                Intrinsics.checkNotNull(historyCard);
                historyCard.setOnClickListener(new BottomSheetClickListener2(dashboard_Activity, bottomSheetDialog, 4));
                CardView moreCard = dashboard_Activity.cardMore;
                Intrinsics.checkNotNull(moreCard);
                // Id 3 has no case in BottomSheetClickListener, so tapping More runs its default
                // branch: rate the app, then dismiss the sheet.
                moreCard.setOnClickListener(new BottomSheetClickListener(dashboard_Activity, bottomSheetDialog, 3));
                CardView settingsCard = dashboard_Activity.cardSettings;
                Intrinsics.checkNotNull(settingsCard);
                settingsCard.setOnClickListener(new BottomSheetClickListener2(bottomSheetDialog, dashboard_Activity));
                bottomSheetDialog.show();
                return;
            case 3:
                ArrayList<ModelFile> arrayList4 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                // The shared AutoSign data is cleared first, so no value set earlier is still
                // present in AppState when AutoSignActivity starts.
                AppState.autoSignData = null;
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) AutoSignActivity.class));
                return;
            case 4:
                ArrayList<ModelFile> arrayList5 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) ManualActivity.class));
                return;
            case 5:
                ArrayList<ModelFile> arrayList6 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                // This sheet is built on the activity itself, whereas the menu sheet in case 2
                // uses activityRef.
                BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(dashboard_Activity, R.style.BottomSheetTheme);
                bottomSheetDialog2.setContentView(R.layout.layout_bottom_sheet);
                ImageView imageView = (ImageView) bottomSheetDialog2.findViewById(R.id.Signature);
                Intrinsics.checkNotNull(imageView);
                // Signature gets BottomSheetClickListener id 0, which opens the signing flow for
                // "doc" and then dismisses. Attachment below gets id 1, which dismisses and then
                // lists documents or requests storage access. Text, Order, Workflow and Image use
                // BottomSheetClickListener2, and Date uses SheetDismissListener.
                imageView.setOnClickListener(new BottomSheetClickListener(dashboard_Activity, bottomSheetDialog2, 0));
                ImageView imageView2 = (ImageView) bottomSheetDialog2.findViewById(R.id.Text);
                Intrinsics.checkNotNull(imageView2);
                imageView2.setOnClickListener(new BottomSheetClickListener2(dashboard_Activity, bottomSheetDialog2, 0));
                ImageView imageView3 = (ImageView) bottomSheetDialog2.findViewById(R.id.Attachment);
                Intrinsics.checkNotNull(imageView3);
                imageView3.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog2, dashboard_Activity, 1));
                ImageView imageView4 = (ImageView) bottomSheetDialog2.findViewById(R.id.Order);
                Intrinsics.checkNotNull(imageView4);
                imageView4.setOnClickListener(new BottomSheetClickListener2(dashboard_Activity, bottomSheetDialog2, 1));
                ImageView imageView5 = (ImageView) bottomSheetDialog2.findViewById(R.id.Workflow);
                Intrinsics.checkNotNull(imageView5);
                imageView5.setOnClickListener(new BottomSheetClickListener2(dashboard_Activity, bottomSheetDialog2, 2));
                ImageView imageView6 = (ImageView) bottomSheetDialog2.findViewById(R.id.Date);
                Intrinsics.checkNotNull(imageView6);
                imageView6.setOnClickListener(new SheetDismissListener(bottomSheetDialog2, 11));
                ImageView imageView7 = (ImageView) bottomSheetDialog2.findViewById(R.id.Image);
                Intrinsics.checkNotNull(imageView7);
                imageView7.setOnClickListener(new BottomSheetClickListener2(dashboard_Activity, bottomSheetDialog2, 3));
                bottomSheetDialog2.show();
                return;
            case 6:
                ArrayList<ModelFile> arrayList7 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) StampMakerActivity.class));
                return;
            case 7:
                ArrayList<ModelFile> arrayList8 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                ActivityResultLauncher settingsLauncher2 = dashboard_Activity.manageStorageLauncher;
                // When checkOrRequestStoragePermission returns true, PdfListActivity opens with
                // both transition animations set to 0, which turns the animation off.
                if (dashboard_Activity.checkOrRequestStoragePermission()) {
                    dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) PdfListActivity.class));
                    dashboard_Activity.overridePendingTransition(0, 0);
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Intent appSettingsIntent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                        appSettingsIntent.addCategory("android.intent.category.DEFAULT");
                        appSettingsIntent.setData(Uri.parse(String.format("package:%s", Arrays.copyOf(new Object[]{dashboard_Activity.getApplicationContext().getPackageName()}, 1))));
                        settingsLauncher2.launch(appSettingsIntent);
                        return;
                    } catch (Exception e) {
                        Intent allFilesIntent = new Intent();
                        allFilesIntent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                        settingsLauncher2.launch(allFilesIntent);
                        return;
                    }
                } else {
                    // Below API 30, the runtime request uses code 113, which lets the activity's
                    // permission result tell this request apart from the ones sent with 112.
                    ActivityCompat.requestPermissions(dashboard_Activity, dashboard_Activity.storagePermissions, 113);
                    return;
                }
            case 8:
                ArrayList<ModelFile> arrayList9 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) ImageOcrActivity.class));
                return;
            case 9:
                ArrayList<ModelFile> arrayList10 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                // PreferenceUtils.getPreferences may yield null, and a null preferences object is
                // treated the same as "password_key" being false.
                SharedPreferences preferences = PreferenceUtils.getPreferences(dashboard_Activity);
                if (preferences != null ? preferences.getBoolean("password_key", false) : false) {
                    // With a password set, SigninActivity opens instead of Activity_Creation, but
                    // in both branches storagePermissionGranted must be true; otherwise
                    // requestStoragePermission is called and no screen opens.
                    if (dashboard_Activity.storagePermissionGranted) {
                        dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) SigninActivity.class));
                        dashboard_Activity.overridePendingTransition(0, 0);
                        return;
                    } else {
                        dashboard_Activity.requestStoragePermission();
                        return;
                    }
                } else if (dashboard_Activity.storagePermissionGranted) {
                    dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) Activity_Creation.class));
                    dashboard_Activity.overridePendingTransition(0, 0);
                    return;
                } else {
                    dashboard_Activity.requestStoragePermission();
                    return;
                }
            // Ids above 9 open Activity_Creation with no password or permission check, unlike case
            // 9.
            default:
                ArrayList<ModelFile> arrayList11 = Dashboard_Activity.sdCardDocs;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                dashboard_Activity.startActivity(new Intent(dashboard_Activity, (Class<?>) Activity_Creation.class));
                dashboard_Activity.overridePendingTransition(0, 0);
                return;
        }
    }
}
