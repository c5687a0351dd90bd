/*
 * Opens the PIN reset screen from the sign-in flow once the forgot-PIN link is shown after
 * repeated failures.
 */
package com.solmerel.signature.Password;

import app.common.ActivityHelper;

import android.content.Intent;
import android.view.View;

public final class ResetPinClickListener implements View.OnClickListener {
    public final PasscodeListener listener;

    public ResetPinClickListener(PasscodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Set before the launch, so the flag is already true when the reset screen is created.
        ActivityHelper.resetRequested = true;
        listener.activity.startActivity(new Intent(listener.activity, Reset_Pin_Activity.class));
    }
}
