/*
 * Handles three settings actions, chosen by the code given at construction: 0 closes the settings
 * screen, 1 opens the theme bottom sheet, and any other value calls ActivityHelper.shareApp. For
 * the sheet, it reads the saved "Nightmode" value to mark the current row. It then gives each of
 * the three rows a listener that shares the same activity, rows, preferences editor and sheet, so
 * a row tap can repaint the rows, store the choice and close the sheet.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import app.common.ActivityHelper;
import prefs.PreferenceUtils;
import com.solmerel.signature.Activities.SettingMainActivity;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class SettingDialogClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; the class serves several views, each built with its own code.
     */
    public final int action;
    public final SettingMainActivity activity;

    public SettingDialogClickListener(SettingMainActivity settingMainActivity, int i) {
        this.action = i;
        this.activity = settingMainActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingMainActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int i = SettingMainActivity.DEFAULT_POSITION;
                // Throws NullPointerException if the activity is null; every branch repeats this
                // check before using it.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            case 1:
                int i2 = SettingMainActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.TransparentBottomSheetDialogTheme);
                bottomSheetDialog.setContentView(R.layout.bs_theme_selection);
                RelativeLayout relativeLayout = (RelativeLayout) bottomSheetDialog.findViewById(R.id.systemLayout);
                RelativeLayout relativeLayout2 = (RelativeLayout) bottomSheetDialog.findViewById(R.id.lightLayout);
                RelativeLayout relativeLayout3 = (RelativeLayout) bottomSheetDialog.findViewById(R.id.darkLayout);
                // Throws if the sheet layout lacks one of the three row ids. All rows are first
                // reset to the shadow colour so that only one ends up highlighted.
                Intrinsics.checkNotNull(relativeLayout);
                relativeLayout.setBackgroundColor(activity.getResources().getColor(R.color.cardview_shadow_end_color));
                Intrinsics.checkNotNull(relativeLayout2);
                relativeLayout2.setBackgroundColor(activity.getResources().getColor(R.color.cardview_shadow_end_color));
                Intrinsics.checkNotNull(relativeLayout3);
                relativeLayout3.setBackgroundColor(activity.getResources().getColor(R.color.cardview_shadow_end_color));
                SharedPreferences sharedPreferences = activity.getSharedPreferences(PreferenceUtils.getPreferencesName(activity), Context.MODE_PRIVATE);
                // Falls back to 1 when nothing was saved, so the first opening highlights the
                // light row.
                int i3 = sharedPreferences.getInt("Nightmode", 1);
                // A stored 1, the value of MODE_NIGHT_NO, marks the light row; every other value
                // marks the dark row.
                if (i3 == 1) {
                    relativeLayout2.setBackgroundColor(activity.getResources().getColor(R.color.cardview_light_background));
                } else {
                    relativeLayout3.setBackgroundColor(activity.getResources().getColor(R.color.cardview_light_background));
                }
                // One editor serves all three row listeners, and each listener commits its own put
                // with apply.
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                // The codes match ThemeChoiceClickListener: 0 for the system row and 1 for the
                // dark row. The light row uses ThemeChangeListener with 2.
                relativeLayout.setOnClickListener(new ThemeChoiceClickListener(relativeLayout, activity, relativeLayout2, relativeLayout3, editorEdit, bottomSheetDialog, 0));
                relativeLayout2.setOnClickListener(new ThemeChangeListener(relativeLayout, activity, relativeLayout2, relativeLayout3, editorEdit, bottomSheetDialog, 2));
                relativeLayout3.setOnClickListener(new ThemeChoiceClickListener(relativeLayout, activity, relativeLayout2, relativeLayout3, editorEdit, bottomSheetDialog, 1));
                // Shown only after every row has its listener.
                bottomSheetDialog.show();
                return;
            default:
                int i4 = SettingMainActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityHelper.shareApp(activity);
                return;
        }
    }
}
