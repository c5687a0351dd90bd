/*
 * Applies one theme choice from the theme bottom sheet. onClick sets the AppCompat default night
 * mode, repaints the three rows so only the chosen one has the light background, saves the
 * matching value under "Nightmode" through the shared editor, and dismisses the sheet. The rows,
 * editor and sheet come from the code that builds the sheet, so the value lands in whichever
 * preferences file that editor belongs to.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.files.ModelFile;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.SettingMainActivity;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeChoiceClickListener implements View.OnClickListener {
    // 0: follow system, 1: dark, other: follow system from the dashboard
    public final int mode;
    /**
     * Host activity, used for resources; for codes other than 0 and 1 it must be a
     * Dashboard_Activity.
     */
    public final AppCompatActivity activity;
    public final BottomSheetDialog dialog;
    public final RelativeLayout darkLayout;
    public final RelativeLayout lightLayout;
    public final RelativeLayout systemLayout;
    /**
     * Editor shared with the sheet's other row listeners; apply updates the in-memory preferences
     * at once and writes to disk in the background.
     */
    public final SharedPreferences.Editor editor;

    public ThemeChoiceClickListener(RelativeLayout relativeLayout, AppCompatActivity hostActivity, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, SharedPreferences.Editor editor, BottomSheetDialog bottomSheetDialog, int i) {
        this.mode = i;
        this.systemLayout = relativeLayout;
        this.activity = hostActivity;
        this.lightLayout = relativeLayout2;
        this.darkLayout = relativeLayout3;
        this.editor = editor;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dashboard_Activity dashboard_Activity;
        switch (this.mode) {
            case 0:
                int i = SettingMainActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // The mode applies process-wide to AppCompat activities
                // rather than only this one.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                this.systemLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.cardview_light_background));
                this.lightLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.cardview_shadow_end_color));
                this.darkLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.cardview_shadow_end_color));
                // Follow-system is stored as -1, the same value passed to setDefaultNightMode above.
                this.editor.putInt("Nightmode", -1).apply();
                this.dialog.dismiss();
                return;
            case 1:
                int i2 = SettingMainActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                this.systemLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.cardview_shadow_end_color));
                this.lightLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.cardview_shadow_end_color));
                this.darkLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.cardview_light_background));
                // 2 is the value of MODE_NIGHT_YES, so the stored number again equals the mode
                // just applied.
                this.editor.putInt("Nightmode", 2).apply();
                this.dialog.dismiss();
                return;
            default:
                ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
                // The cast throws ClassCastException unless the host is a Dashboard_Activity, so
                // this branch works only for sheets opened from the dashboard.
                dashboard_Activity = (Dashboard_Activity) this.activity;
                Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                this.systemLayout.setBackgroundColor(dashboard_Activity.getResources().getColor(R.color.cardview_light_background));
                this.lightLayout.setBackgroundColor(dashboard_Activity.getResources().getColor(R.color.cardview_shadow_end_color));
                this.darkLayout.setBackgroundColor(dashboard_Activity.getResources().getColor(R.color.cardview_shadow_end_color));
                // Same stored value and row colours as code 0; only the required host type
                // differs.
                this.editor.putInt("Nightmode", -1).apply();
                this.dialog.dismiss();
                return;
        }
    }
}
