/*
 * Guards entry to Activity_Creation with a stored numeric passcode and optional biometric unlock.
 * onCreate reads the biometric preference and, when the device can authenticate, shows the system
 * prompt at once; it then loads the saved passcode into the PasscodeView, or goes straight to
 * Activity_Creation when none is saved. The view's animation listeners reach back through
 * PasscodeListener to count failures and, from the third, reveal forgotPinLink.
 */
package com.solmerel.signature.Password;

import app.common.ActivityHelper;
import app.common.PrefsHelper;



import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.solmerel.signature.Activities.Activity_Creation;
import com.solmerel.signature.PasswordLib.PasscodeView;
import com.solmerel.signature.R;
import com.google.android.gms.common.util.Strings;

import androidx.preference.PreferenceManager;

import app.HostActivity;

import java.util.concurrent.Executor;

public class SigninActivity extends HostActivity {
    public PasscodeView passcodeView;
    /**
     * FailureAnimationListener adds one after each wrong passcode; at 3 or more the forgot-PIN
     * link becomes visible.
     */
    public int failedAttempts = 0;
    public Executor executor;
    public BiometricPrompt biometricPrompt;
    /**
     * Assigned near the end of onCreate, but the biometric callbacks below also write to it, so
     * they depend on firing after onCreate has run.
     */
    public TextView forgotPinLink;
    public static final int DEFAULT_CODE = 0;

    /**
     * Shows the system biometric prompt; success opens Activity_Creation, errors and failures are
     * shown on the forgot-PIN link.
     */
    public final void startBiometricAuth() {
        // The main-thread executor makes the callbacks run on the UI thread, where they can change
        // forgotPinLink's text.
        executor = ContextCompat.getMainExecutor(this);
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                forgotPinLink.setText(2131951739);
                Intent intent = new Intent(SigninActivity.this, Activity_Creation.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Closing the sign-in screen keeps Back from returning to it; CLEAR_TOP also drops
                // activities above an existing Activity_Creation.
                finish();
                startActivity(intent);
            }

            @Override
            public final void onAuthenticationError(int errorCode, CharSequence errString) {
                // Pressing the prompt's negative button also arrives here as an error, so
                // cancelling changes the link text too.
                forgotPinLink.setText(2131951737);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public final void onAuthenticationFailed() {
                // Called for a rejected biometric while the prompt stays open for another try.
                forgotPinLink.setText(2131951738);
            }
        };

        biometricPrompt = new BiometricPrompt(this, executor, callback);

        String positiveButtonText = getString(2131951755);
        String subtitle = getString(2131952292);
        String negativeButtonText = getString(2131953023);
        // The first string is used only as the title.
        String title = positiveButtonText;
        // The builder needs a negative button text here because no device-credential authenticator
        // is allowed; build throws without it.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setNegativeButtonText(negativeButtonText)
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558510);
        getSupportActionBar().hide();

        //Check either biometric is on or off
        SharedPreferences preferences_biometric;
        boolean biometricEnabled;
        preferences_biometric = getSharedPreferences(prefs.PreferenceUtils.getPreferencesName(this), Context.MODE_PRIVATE);
        // Defaults to true, so biometric unlock is on until the preference is stored as false.
        biometricEnabled = preferences_biometric.getBoolean("biometric", true);


        BiometricManager biometricManager = BiometricManager.from(SigninActivity.this);

        if(biometricEnabled){
            // Code 0 means biometrics are ready, so the prompt opens right away; 12 and 1 share
            // one toast, 11 shows another, and any other code does nothing.
            switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                case 0:
                    startBiometricAuth();
                    break;
                case 12:
                    Toast.makeText(this, getString(2131951758), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(this, getString(2131951758), Toast.LENGTH_SHORT).show();
                    break;
                case 11:
                    Toast.makeText(this, getString(2131951757), Toast.LENGTH_SHORT).show();
                    break;
            }
        }


        passcodeView = (PasscodeView) findViewById(R.id.passcode_view);
        passcodeView.keyboardType = 5;
        passcodeView.setBackgroundColor(getResources().getColor(2131100520));
        // An empty or whitespace-only value means no passcode has been set.
        String passcode = PrefsHelper.getString(SigninActivity.this, "password_value");
        if (!Strings.isEmptyOrWhitespace(passcode)) {
            // The stored passcode may only contain digits.
            for (int i = 0; i < passcode.length(); i++) {
                char digit = passcode.charAt(i);
                // Any non-digit character throws and fails onCreate, so the view only ever
                // receives an all-digit passcode.
                if (digit < '0' || digit > '9') {
                    throw new RuntimeException("must be number digit");
                }
            }
            passcodeView.passcode = passcode;
            passcodeView.mode = 1;
        } else {
            // With no passcode there is nothing to unlock; onCreate still continues past finish
            // and sets up the rest of the view.
            Intent intent = new Intent(SigninActivity.this, Activity_Creation.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        if(!biometricEnabled)
            passcodeView.setOnClickFingerPrintVisibilty(View.GONE);
        else passcodeView.setOnClickFingerPrintVisibilty(View.VISIBLE);

        // Repeats the launch-time capability check on each tap, so the same toasts appear whenever
        // biometrics are unavailable.
        passcodeView.setOnClickFingerPrintListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(biometricEnabled){
                    switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                        case 0:
                            startBiometricAuth();
                            break;
                        case 12:
                            Toast.makeText(SigninActivity.this, getString(2131951758), Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            Toast.makeText(SigninActivity.this, getString(2131951758), Toast.LENGTH_SHORT).show();
                            break;
                        case 11:
                            Toast.makeText(SigninActivity.this, getString(2131951757), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        });

        forgotPinLink = passcodeView.findViewById(R.id.forget_pin_button);
        // The link starts hidden; after three failures FailureAnimationListener shows it and
        // replaces this listener with a ResetPinClickListener that does the same.
        forgotPinLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper.resetRequested = true;
                startActivity(new Intent(SigninActivity.this, Reset_Pin_Activity.class));
            }
        });

        forgotPinLink.setVisibility(View.GONE);

        // Set last; the success and failure listeners skip their activity steps while this is
        // null.
        passcodeView.listener = new PasscodeListener(this);

    }
}
