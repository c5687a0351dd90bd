/*
 * Finishes the correct-passcode response once the first animation ends: hides the dots, applies
 * the success state and text, and over 500 ms fades and shrinks the lock icon while the success
 * icon animates to full size and opacity. Only when the success icon's animation ends does it
 * clear the entry, open Activity_Creation and close the sign-in screen.
 */
package com.solmerel.signature.PasswordLib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.view.View;

import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.Password.PasscodeListener;

public final class SuccessAnimationListener extends AnimatorListenerAdapter {
    public final PasscodeView passcodeView;

    public SuccessAnimationListener(PasscodeView passcodeView) {
        this.passcodeView = passcodeView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        passcodeView.dotsContainer.setVisibility(View.INVISIBLE);
        PasscodeView.applyState(passcodeView, passcodeView.successState);
        passcodeView.titleText.setText(passcodeView.successText);

        // The two icon animations run at the same time; only the second one carries the listener.
        passcodeView.lockIcon.animate()
                .alpha(0)
                .scaleX(0)
                .scaleY(0)
                .setDuration(500)
                .start();

        passcodeView.successIcon.animate()
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // Without a listener the icons still swap but the screen stays where it
                        // is.
                        if (passcodeView.listener != null) {
                            PasscodeListener listener = passcodeView.listener;
                            PasscodeView.clearPasscode(passcodeView);
                            // CLEAR_TOP drops activities above an existing Activity_Creation, and
                            // finishing the sign-in activity keeps Back from returning to it.
                            listener.activity.startActivity(new Intent(listener.activity, Activity_Creation.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            listener.activity.finish();

                        }
                    }
                })
                .start();
    }
}
