/*
 * Links a PasscodeView to its SigninActivity, so the animation listeners can reach the activity's
 * attempt count, forgot-PIN link and navigation.
 */
package com.solmerel.signature.Password;

import com.solmerel.signature.PasswordLib.PasscodeView;

public final class PasscodeListener implements PasscodeView.PasscodeViewListener {
    public final SigninActivity activity;

    public PasscodeListener(SigninActivity activity) {
        this.activity = activity;
    }

}
