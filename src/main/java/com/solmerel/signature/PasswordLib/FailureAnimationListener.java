/*
 * Plays the second half of a wrong-passcode response once the first animation ends: it hides the
 * dots, shows the failure text and state, then shakes the view. When the shake ends the view
 * returns to idle and, if failure checks are on and a listener is attached, the entry is cleared
 * and the attempt counted.
 */
package com.solmerel.signature.PasswordLib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.solmerel.signature.Password.PasscodeListener;
import com.solmerel.signature.Password.ResetPinClickListener;

public final class FailureAnimationListener extends AnimatorListenerAdapter {
    public final PasscodeView passcodeView;

    public FailureAnimationListener(PasscodeView passcodeView) {
        this.passcodeView = passcodeView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        passcodeView.dotsContainer.setVisibility(View.INVISIBLE);
        passcodeView.titleText.setText(passcodeView.failureText);
        // The failure state stays applied for the length of the shake.
        PasscodeView.applyState(passcodeView, passcodeView.failureState);

        final Animator shakeAnimator = PasscodeView.createShakeAnimator(passcodeView.shakeTarget);
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Back to idle before the count is checked, so the view is ready for the next
                // entry.
                PasscodeView.applyState(passcodeView, passcodeView.idleState);

                if (passcodeView.checkFailures && passcodeView.listener != null) {
                    PasscodeListener listener = passcodeView.listener;

                    // Clears the entered digits so the user can type a fresh attempt.
                    PasscodeView.clearPasscode(passcodeView);
                    listener.activity.failedAttempts++;
                    // For example, the third failure brings the count to 3 and reveals the link;
                    // every later failure also passes this test and attaches a fresh
                    // ResetPinClickListener.
                    if (listener.activity.failedAttempts >=3){
                       listener.activity.forgotPinLink.setVisibility(View.VISIBLE);

                       TextView forgotPinLink = listener.activity.forgotPinLink;
                       forgotPinLink.setOnClickListener( new ResetPinClickListener(listener));
                    }
                    Log.e( "onFail: count value",listener.activity.failedAttempts+"");
                    Log.e("TAG", "onAnimationEnd:  on fail ");

                }

            }
        });
        shakeAnimator.start();
    }
}
