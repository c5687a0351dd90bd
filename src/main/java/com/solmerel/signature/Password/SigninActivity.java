package com.solmerel.signature.Password;

import app.common.ActivityHelper;
import app.common.PrefsHelper;

import kotlin.jvm.internal.Reflection;

import V0.C_2;
import V0.o_2;
import V0.y_2;

import u.l_2;
import u.n_2;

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

/**
 * Unlocks with either the stored passcode or a biometric prompt. Both paths end by opening
 * Activity_Creation.
 */
public class SigninActivity extends HostActivity {
    public PasscodeView passcodeView;
    /**
     * This counts wrong passcodes for the life of this activity. From 3 on, the forgot-PIN link is
     * shown.
     */
    public int failedAttempts = 0;
    public Executor executor;
    public l_2 biometricPrompt;
    public TextView forgotPinLink;
    public static final int DEFAULT_CODE = 0;

    /**
     * This returns early with a log, and shows no prompt, when the fragment manager is null or
     * when K() is true. The callback is registered on the shared view model before any of those
     * checks.
     */
    public final void startBiometricAuth() {
        executor = m0.a_2.getMainExecutor(this);
        l_2.a_2 callback = new l_2.a_2() {
            @Override
            public final void c() {
                forgotPinLink.setText(2131951739);
                // finish() only asks for the activity to close, so the startActivity after it
                // still runs.
                Intent intent = new Intent(SigninActivity.this, Activity_Creation.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
            }

            @Override
            public final void a() {
                forgotPinLink.setText(2131951737);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public final void b() {
                forgotPinLink.setText(2131951738);
            }
        };

        l_2 prompt = new l_2();

        // Kept ahead of the view model setup so that a null executor fails before any state is
        // changed.
        if (executor == null) {
            throw new IllegalArgumentException("Executor must not be null.");
        }
        final C_2 fragmentManager = T();
        final ViewModelStore viewModelStore = getViewModelStore();
        final ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
        final Z0.a_2 defaultViewModelCreationExtras = getDefaultViewModelCreationExtras();
        final E4.W_2 viewModelProvider = new E4.W_2(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        final kotlin.reflect.KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(n_2.class);
        final String canonicalName = orCreateKotlinClass.getQualifiedName();
        // A class with no canonical name cannot give a stable key, so it is refused.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is built from the class name, so every call asks the store for the same key.
        final n_2 biometricViewModel = (n_2) viewModelProvider.i(orCreateKotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
        prompt.a = fragmentManager;
        biometricViewModel.b = executor;
        biometricViewModel.c = callback;
        biometricPrompt = prompt;

        String positiveButtonText = getString(2131951755);
        String subtitle = getString(2131952292);
        String negativeButtonText = getString(2131953023);
        l_2.d_2 promptInfo;
        String title = positiveButtonText;

        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        // These checks throw rather than log, so a missing title or negative-button text crashes
        // the caller.
        if (!u.c_2.b(0)) {
            throw new IllegalArgumentException("Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + 0);
        }
        if (TextUtils.isEmpty(negativeButtonText)) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        TextUtils.isEmpty(negativeButtonText);
        promptInfo = new l_2.d_2(title, subtitle, negativeButtonText);

        final y_2 fm = biometricPrompt.a;
        if (fm == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
            return;
        }
        // The log text reports this case as being called after onSaveInstanceState().
        if (fm.K()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
            return;
        }

        final y_2 fm1 = biometricPrompt.a;

        // The fragment is looked up by its tag first, so repeated calls reuse one fragment instead
        // of adding another.
        u.e_2 biometricFragment = (u.e_2) fm1.B("androidx.biometric.BiometricFragment");
        if (biometricFragment == null) {
            biometricFragment = new u.e_2();
            final V0.a_2 fragmentTransaction = new V0.a_2(fm1);
            fragmentTransaction.c(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
            fragmentTransaction.f(true);
            fm1.x(true);
            fm1.C();
        }

        final u.e_2 biometricFragment1 = biometricFragment;

        final o_2 activity = biometricFragment1.getActivity();
        if (activity == null) {
            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
            return;
        }
        final n_2 viewModel2 = biometricFragment1.l0;
        // The prompt info is set on the fragment's view model before either launch path below
        // reads it.
        viewModel2.d = promptInfo;
        viewModel2.e = null;

        if (biometricFragment1.r()) {
            biometricFragment1.l0.i = biometricFragment1.getString(2131951898);
        } else {
            biometricFragment1.l0.i = null;
        }

        // When r() is false, or a(255) returns 0, the prompt launches: after a 600 ms delay if
        // l0.n is set, at once otherwise. Any other case sets l0.l and calls t().
        if (!biometricFragment1.r() || new u.k(new u.k.c_2(activity)).a(255) == 0) {
            if (biometricFragment1.l0.n) {
                biometricFragment1.k0.postDelayed(new u.e_2.g_2(biometricFragment1), 600L);

            } else {
                biometricFragment1.y();
            }
        } else {
            biometricFragment1.l0.l = true;
            biometricFragment1.t();
        }

    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558510);
        W().f();

        //Check either biometric is on or off
        SharedPreferences preferences_biometric;
        boolean biometricEnabled;
        preferences_biometric = getSharedPreferences(prefs.PreferenceUtils.getPreferencesName(this), Context.MODE_PRIVATE);
        // A missing preference counts as enabled, so biometrics are tried by default.
        biometricEnabled = preferences_biometric.getBoolean("biometric", true);


        u.k biometricManager = new u.k(new u.k.c_2(SigninActivity.this));

        if(biometricEnabled){
            // Only result 0 starts the prompt. 1 and 12 show the same toast, 11 shows another, and
            // any other value does nothing.
            switch (biometricManager.a(255)) {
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
        String passcode = PrefsHelper.getString(SigninActivity.this, "password_value");
        // An empty or blank stored passcode sends the user to Activity_Creation. onCreate still
        // carries on and sets up the view after finish().
        if (!Strings.isEmptyOrWhitespace(passcode)) {
            // The stored passcode may only contain digits.
            for (int i = 0; i < passcode.length(); i++) {
                char digit = passcode.charAt(i);
                if (digit < '0' || digit > '9') {
                    throw new RuntimeException("must be number digit");
                }
            }
            passcodeView.passcode = passcode;
            // Mode 1 is set only when a stored passcode exists to check against.
            passcodeView.mode = 1;
        } else {
            Intent intent = new Intent(SigninActivity.this, Activity_Creation.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        // The fingerprint button follows the same preference as the automatic prompt above.
        if(!biometricEnabled)
            passcodeView.setOnClickFingerPrintVisibilty(View.GONE);
        else passcodeView.setOnClickFingerPrintVisibilty(View.VISIBLE);

        // The preference value and the manager are captured here, so a tap repeats the same check
        // as onCreate.
        passcodeView.setOnClickFingerPrintListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(biometricEnabled){
                    switch (biometricManager.a(255)) {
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
        forgotPinLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper.resetRequested = true;
                startActivity(new Intent(SigninActivity.this, Reset_Pin_Activity.class));
            }
        });

        // The link stays hidden until three failed attempts. At that point
        // FailureAnimationListener shows it and swaps its click listener.
        forgotPinLink.setVisibility(View.GONE);

        // The animation listeners reach this activity through this listener.
        passcodeView.listener = new PasscodeListener(this);

    }
}
