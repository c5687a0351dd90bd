/*
 * Applies a light or dark theme choice from a bottom sheet hosted by either the dashboard or the
 * settings screen. Each click sets the AppCompat default night mode and recolours three layouts so
 * that one of them carries the whiteBackground colour. It then stores the choice under "Nightmode"
 * in shared preferences and dismisses the sheet. Codes 0 and 1 cast the host to Dashboard_Activity
 * and any other code casts it to SettingMainActivity. A host of the wrong type throws
 * ClassCastException on click.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.SettingMainActivity;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import app.files.ModelFile;

public final class ThemeChangeListener implements View.OnClickListener {
    /**
     * 0 selects light and 1 selects dark for a dashboard host; any other value selects light for a
     * settings host.
     */
    public final int action;
    public final RelativeLayout layout;
    /**
     * Declared as HostActivity but cast to a concrete activity in onClick, so its type must match
     * the action code.
     */
    public final app.HostActivity host;
    public final RelativeLayout secondaryLayout;
    public final RelativeLayout tertiaryLayout;
    /**
     * Shared editor; every branch writes through it and calls apply, which updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public final SharedPreferences.Editor editor;
    public final BottomSheetDialog dialog;

    public ThemeChangeListener(RelativeLayout relativeLayout, app.HostActivity hostActivity, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, SharedPreferences.Editor editor, BottomSheetDialog bottomSheetDialog, int i) {
        this.action = i;
        this.layout = relativeLayout;
        this.host = hostActivity;
        this.secondaryLayout = relativeLayout2;
        this.tertiaryLayout = relativeLayout3;
        this.editor = editor;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RelativeLayout relativeLayout = this.layout;
                app.HostActivity hostActivity = this.host;
                RelativeLayout relativeLayout2 = this.secondaryLayout;
                RelativeLayout relativeLayout3 = this.tertiaryLayout;
                SharedPreferences.Editor editor = this.editor;
                BottomSheetDialog bottomSheetDialog = this.dialog;
                ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
                // A host that is not a dashboard fails at this cast, before any theme or colour
                // change.
                Dashboard_Activity dashboard_Activity = (Dashboard_Activity) hostActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                // The night mode is set before recolouring; AppCompat applies it app-wide and may
                // recreate running activities to do so.
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
                relativeLayout.setBackgroundColor(dashboard_Activity.getResources().getColor(R.color.whiteTextColor));
                // For the light choice the secondary layout gets whiteBackground, and the main and
                // tertiary layouts get whiteTextColor.
                relativeLayout2.setBackgroundColor(dashboard_Activity.getResources().getColor(R.color.whiteBackground));
                relativeLayout3.setBackgroundColor(dashboard_Activity.getResources().getColor(R.color.whiteTextColor));
                // The value 1 records the light choice and 2 the dark one, so the choice outlasts
                // this screen.
                editor.putInt("Nightmode", 1).apply();
                bottomSheetDialog.dismiss();
                return;
            case 1:
                RelativeLayout relativeLayout4 = this.layout;
                app.HostActivity hostActivity2 = this.host;
                RelativeLayout relativeLayout5 = this.secondaryLayout;
                RelativeLayout relativeLayout6 = this.tertiaryLayout;
                SharedPreferences.Editor editor2 = this.editor;
                BottomSheetDialog bottomSheetDialog2 = this.dialog;
                ArrayList<ModelFile> arrayList2 = Dashboard_Activity.sdCardDocs;
                Dashboard_Activity dashboard_Activity2 = (Dashboard_Activity) hostActivity2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity2, "this$0");
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
                relativeLayout4.setBackgroundColor(dashboard_Activity2.getResources().getColor(R.color.whiteTextColor));
                relativeLayout5.setBackgroundColor(dashboard_Activity2.getResources().getColor(R.color.whiteTextColor));
                // The dark choice moves whiteBackground from the secondary layout to the tertiary
                // one; the main layout keeps whiteTextColor in both modes.
                relativeLayout6.setBackgroundColor(dashboard_Activity2.getResources().getColor(R.color.whiteBackground));
                editor2.putInt("Nightmode", 2).apply();
                bottomSheetDialog2.dismiss();
                return;
            default:
                int i2 = SettingMainActivity.DEFAULT_POSITION;
                RelativeLayout relativeLayout7 = this.layout;
                app.HostActivity hostActivity3 = this.host;
                RelativeLayout relativeLayout8 = this.secondaryLayout;
                RelativeLayout relativeLayout9 = this.tertiaryLayout;
                SharedPreferences.Editor editor3 = this.editor;
                BottomSheetDialog bottomSheetDialog3 = this.dialog;
                // Repeats the light-mode steps of case 0 but takes the host as
                // SettingMainActivity, so this branch serves the settings screen.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((SettingMainActivity) hostActivity3, "this$0");
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
                relativeLayout7.setBackgroundColor(((SettingMainActivity) hostActivity3).getResources().getColor(R.color.whiteTextColor));
                relativeLayout8.setBackgroundColor(((SettingMainActivity) hostActivity3).getResources().getColor(R.color.whiteBackground));
                relativeLayout9.setBackgroundColor(((SettingMainActivity) hostActivity3).getResources().getColor(R.color.whiteTextColor));
                // Writes the same value 1 as case 0, so both screens record the light choice
                // identically.
                editor3.putInt("Nightmode", 1).apply();
                bottomSheetDialog3.dismiss();
                return;
        }
    }
}
