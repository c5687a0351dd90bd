package app.settings;

import app.wrapper.ActivityResultHandler;
import app.common.ActivityHelper;
import app.common.PrefsHelper;
import graphics.ConsentManager;
import u.k;
import view.pager.ResultHelpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.text.format.Formatter;
import android.widget.Toast;

import androidx.lifecycle.x_2;
import androidx.preference.DropDownPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.solmerel.signature.Activities.Main_Activity;
import com.google.android.ump.ConsentInformation;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen: preference actions, cache clearing, biometrics and in-app purchases.
 */
public class SettingsFragment extends androidx.preference.b_2
        implements B2.k {
    /**
     * Set in onAttach and null until the fragment is attached. The listeners read this field.
     */
    public Context context;

    @Override
    public final void p(String rootKey) {
        // p() needs the preference manager that super.onCreate creates, so an earlier call fails
        // at once.
        d1.f_2 preferenceManager = this.l0;
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = requireContext();
        preferenceManager.e = true;
        d1.e_2 preferenceInflater = new d1.e_2(context, preferenceManager);
        XmlResourceParser xmlParser = context.getResources().getXml(2132148239);
        PreferenceGroup xmlRoot;
        // The finally block closes the XML parser even if inflation throws.
        try {
            xmlRoot = preferenceInflater.c(xmlParser);
        } finally {
            xmlParser.close();
        }
        // Attach the inflated screen, optionally rooted at rootKey
        PreferenceScreen preferenceScreen = (PreferenceScreen) xmlRoot;
        preferenceScreen.l(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.d;
        if (editor != null) {
            editor.apply();
        }
        preferenceManager.e = false;
        // rootKey must name a PreferenceScreen inside the inflated tree, otherwise an
        // IllegalArgumentException is thrown.
        if (rootKey != null) {
            Preference preference = preferenceScreen.F(rootKey);
            boolean isPreferenceScreen = preference instanceof PreferenceScreen;
            if (!isPreferenceScreen) {
                throw new IllegalArgumentException(
                        ResultHelpers.buildString3(
                                "Preference object with key ", rootKey, " is not a PreferenceScreen"));
            }
            if (isPreferenceScreen) {
                preferenceScreen = (PreferenceScreen) preference;
            }
        }
        d1.f_2 preferenceManager3 = this.l0;
        // Nothing happens when the same screen is set again. Otherwise the old root gets q()
        // before the new one is stored.
        if (preferenceScreen != preferenceManager3.g) {
            boolean hasScreen = false;
            PreferenceGroup preferenceGroup = preferenceManager3.g;
            if (preferenceGroup != null) {
                preferenceGroup.q();
            }
            preferenceManager3.g = preferenceScreen;
            if (preferenceScreen != null) {
                hasScreen = true;
                this.n0 = true;
            }
            if (hasScreen && this.o0) {
                Handler handler = this.q0;
                // The hasMessages check keeps at most one pending message 1 in the queue.
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }
        Context context2 = this.context;
        B2.b_2.a_2 newBuilder = new B2.b_2.a_2(context2);
        newBuilder.c = this;
        newBuilder.a = new A1.a_2();
        // Every p() call replaces the static client. Purchase updates arrive in b() because this
        // fragment is the listener.
        billingClient = newBuilder.a();
        x_2 liveData = purchasesLiveData;
        liveData.i(Boolean.FALSE);
        B2.d_2 billingClient = SettingsFragment.billingClient;
        billingClient.g(new ActivityResultHandler(17, this));
        x_2 liveData2 = purchasesLiveData;
        // BillingStateObserver acts only when the observed value is true.
        liveData2.e(this, new BillingStateObserver(this));
        // Handle moreApps functionality
        Preference moreApps = a("moreApps");
        moreApps.n = new MoreAppsClickListener(this);
        // Cache Size Function
        final Preference cacheSize = a("cache_size");
        // The summary shows the combined size of the three cache folders.
        cacheSize.A(Formatter.formatFileSize(this.context, this.getCacheSize()));
        cacheSize.n = new CacheClearClickListener(this, cacheSize);

        // Share App Function
        Preference shareApp = a("shareApp");
        shareApp.n = new ShareAppClickListener(this);

        // Language function
        Preference language = a("language");
        // When selected_language is missing, the summary shows "English".
        SharedPreferences preferences = d1.f_2.a(this.context);
        String currentLanguage = preferences.getString("selected_language", "English");
        if (language != null) {
            language.A(currentLanguage);
        }

        language.n = new SettingsClickListener(this, 0);

        // Theme colour function
        Preference appTheme = (DropDownPreference) a("theme");
        Preference color_Theme = (DropDownPreference) a("KEY_APP_THEME");
        color_Theme.m = new ColorThemeListener();

        SharedPreferences.Editor editor2 =
                d1.f_2.a(getActivity()).edit();
        appTheme.m = new NightModeListener(editor2);

        Preference gdprPreference = a("gdpr_consent");
        Context applicationContext = this.context;
        // ConsentManager is created on first use. ConsentInfoClickListener reads the same shared
        // instance.
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(applicationContext);
        }
        boolean privacyOptionsRequired =
                ConsentManager.instance.consentInformation.getPrivacyOptionsRequirementStatus()
                        == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        // Updated only when the requirement status differs. Removing any pending runnable before
        // posting leaves a single queued refresh.
        if (gdprPreference.E != privacyOptionsRequired) {
            gdprPreference.E = privacyOptionsRequired;
            androidx.preference.c_2 adapter = gdprPreference.P;
            if (adapter != null) {
                Handler handler = adapter.o;
                Runnable runnable = adapter.p;
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            }
        }
        gdprPreference.n = new ConsentInfoClickListener(this);

        // Rate Preference Code
        Preference rateUs = a("rateus");
        // rateus reuses PasswordPreferenceListener, so tapping it shows the options dialog.
        rateUs.n = new PasswordPreferenceListener(this);

        removeAdsPreference = a("removeads");
        removeAdsPreference.n = new SettingsClickListener(this, 1);

        Context context3 = this.context;
        boolean purchased = ActivityHelper.isPurchased(context3);
        // Purchased users see the purchased title, summary and icon as soon as the screen is
        // built.
        if (purchased) {
            Preference removeAdsPreference = SettingsFragment.removeAdsPreference;
            if (removeAdsPreference != null) {
                removeAdsPreference.C(getString(2131952641));
                SettingsFragment.removeAdsPreference.A(getString(2131952642));
                SettingsFragment.removeAdsPreference.z(2131231299);
            }
        }
        Preference changePassword = a("changePassword");
        changePassword.n = new ChangePasswordClickListener(this);

        Preference passwordPreference = a("password_key");
        passwordPreference.m = new PasswordPreferenceListener(this);

        k biometricManager =
                new k(
                        new k.c_2(requireContext()));
        final SwitchPreferenceCompat biometricPreference = (SwitchPreferenceCompat) a("biometric");
        // Status 0 sets two texts. Statuses 1, 11 and 12 call F(false), and 1 and 12 also show a
        // toast. Any other status leaves the switch untouched.
        int authenticate = biometricManager.a(255);
        if (authenticate != 0) {
            if (authenticate != 1) {
                if (authenticate != 11) {
                    switch (authenticate) {
                        case 12:
                            biometricPreference.H(
                                    getString(2131951762));
                            biometricPreference.F(false);
                            Toast.makeText(
                                            getActivity(),
                                            getString(2131951762),
                                            Toast.LENGTH_SHORT)
                                    .show();
                            break;
                    }
                } else {
                    biometricPreference.F(false);
                    biometricPreference.H(getString(2131951759));
                }
            } else {
                biometricPreference.H(getString(2131951762));
                // toast the message
                Toast.makeText(
                                getActivity(),
                                getString(2131951762),
                                Toast.LENGTH_SHORT)
                        .show();
                biometricPreference.F(false);
            }
        } else {
            biometricPreference.I(getString(2131951761));
            biometricPreference.H(getString(2131951760));
        }
        // The click listener runs the same status check again on every tap.
        biometricPreference.n =
                new BiometricClickListener(
                        this, biometricManager, biometricPreference);
    }

    public static List<SkuDetails> skuDetailsList;
    public static B2.d_2 billingClient;
    /**
     * These fields are static, so every fragment instance shares the client, the LiveData and the
     * removeads preference.
     */
    public static final x_2 purchasesLiveData = new x_2();
    public static Preference removeAdsPreference;

    static {
        new ArrayList<>();
    }

    public final void handlePurchase(final Purchase purchase) {
        // State 1 counts only for the product whose first ID matches the string resource. States 0
        // and 2 clear the flag. Other states change nothing.
        if (purchase.a() == 1) {
            JSONObject purchaseJson = purchase.c;
            // A missing acknowledged key counts as acknowledged, so the consume call is skipped.
            if (!purchaseJson.optBoolean("acknowledged", true)) {
                String purchaseToken = purchase.b();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                B2.n_2 consumeParams = new B2.n_2();
                consumeParams.a = purchaseToken;
                billingClient.a(
                        consumeParams,
                        new B2.a_2() {
                            @Override
                            public final void f(com.android.billingclient.api.a_2 result) {
                                int responseCode = result.a;
                                // Only response code 0 from the consume call can mark the product
                                // as purchased.
                                if (responseCode == 0) {
                                    if (((String) purchase.c().get(0)).contentEquals(getString(2131952691))) {
                                        setPurchased(true);
                                    }
                                }
                            }
                        });
            } else {
                if (((String) purchase.c().get(0)).contentEquals(getString(2131952691))) {
                    setPurchased(true);
                }
            }
        } else if (purchase.a() == 0) {
            setPurchased(false);
        } else if (purchase.a() == 2) {
            setPurchased(false);
        }
    }

    @Override
    public final void b(
            final com.android.billingclient.api.a_2 billingResult,
            final List<Purchase> purchases) {
        int responseCode = billingResult.a;
        // Code 7 is handled like success, so an already-owned purchase restores the flag. Code 1
        // and any other code do nothing.
        if (responseCode == 0) { // okay
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (responseCode == 1) { // canceled
            // Handle an error caused by a user cancelling the purchase flow.
        } else if (responseCode == 7) { // already owned
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    /**
     * Deletes depth-first. Returns false for null or for a path that is neither a file nor a
     * directory. Stops at the first child that fails, leaving the rest in place.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] filesArray = file.list();
            // When the listing is null, it still tries to delete the directory itself.
            if (filesArray != null) {
                for (String str : filesArray) {
                    File childFile = new File(file, str);
                    boolean deleted = deleteRecursive(childFile);
                    if (!deleted) {
                        return false;
                    }
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Sums the internal cache, the external cache and the pdfs external files folder. A null
     * folder adds 0.
     */
    public final long getCacheSize() {
        long cacheDir = folderSize(context.getCacheDir());
        cacheDir += folderSize(context.getExternalCacheDir());
        long folderSize = folderSize(context.getExternalFilesDir("pdfs"));
        return cacheDir + folderSize;
    }

    /**
     * Recursive byte count. For example, files of 100 and 50 bytes plus a subfolder holding 25
     * bytes give 175.
     */
    public static long folderSize(File folder) {
        if (folder == null) {
            return 0;
        }
        long total = 0;
        File[] fileList = folder.listFiles();
        if (fileList != null) {
            for (File file : fileList) {
                boolean isDirectory = file != null && file.isDirectory();
                if (isDirectory) {
                    total = (total + folderSize(file));
                } else {
                    if (file != null && file.isFile()) {
                        total = (total + file.length());
                    }
                }
            }
        }
        return total;
    }

    /**
     * The flag is always stored. Only true updates removeads, starts Main_Activity and finishes
     * the affinity, which needs context to be an Activity.
     */
    public final void setPurchased(boolean commitAsync) {
        PrefsHelper.putBoolean(context, "PURCHASED_KEY", commitAsync);
        if (commitAsync != false) {
            Preference removeAdsPreference = SettingsFragment.removeAdsPreference;
            if (removeAdsPreference != null) {
                removeAdsPreference.C(getString(2131952641));
                SettingsFragment.removeAdsPreference.A(getString(2131952642));
                SettingsFragment.removeAdsPreference.z(2131231299);
            }
            startActivity(new Intent(context, Main_Activity.class));
            ((Activity) context).finishAffinity();
        }
    }

    @Override
    public final void onActivityResult(int kdfkkef, int kdfkkeff, Intent intent) {
        super.onActivityResult(kdfkkef, kdfkkeff, intent);
        // Request code 12 comes from BiometricClickListener. Only RESULT_OK (-1) calls F(true) on
        // the biometric switch.
        if (kdfkkef == 12 && kdfkkeff == -1) {
            ((SwitchPreferenceCompat) a("biometric")).F(true);
        }
    }
}
