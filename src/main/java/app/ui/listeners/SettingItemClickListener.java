/*
 * Handles three settings rows, chosen by the code given at construction: 0 opens
 * LanguagesActivity, 1 calls ActivityHelper.rateApp, and any other value shows an OptionsDialog.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.callbacks2.ActivityUpdateHandler;
import app.common.ActivityHelper;
import app.dialogs.OptionsDialog;
import com.solmerel.signature.Activities.SettingMainActivity;
import com.solmerel.signature.Languages.LanguagesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingItemClickListener implements View.OnClickListener {
    public final int action;
    public final SettingMainActivity activity;

    public SettingItemClickListener(SettingMainActivity settingMainActivity, int i) {
        this.action = i;
        this.activity = settingMainActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingMainActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int i = SettingMainActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Passes the boolean extra "fromsetting" as true; the settings screen is not
                // finished, so it stays on the back stack.
                activity.startActivity(new Intent(activity, LanguagesActivity.class).putExtra("fromsetting", true));
                return;
            case 1:
                int i2 = SettingMainActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityHelper.rateApp(activity);
                return;
            default:
                int i3 = SettingMainActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                OptionsDialog.OptionsDialogBuilder optionsDialogBuilder = new OptionsDialog.OptionsDialogBuilder(activity);
                // The callback is placed on the builder before the builder is handed to the
                // OptionsDialog constructor.
                optionsDialogBuilder.callback = new ActivityUpdateHandler(5, activity);
                new OptionsDialog(activity, optionsDialogBuilder).show();
                return;
        }
    }
}
