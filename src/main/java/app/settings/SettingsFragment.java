/*
 * Builds the settings screen from a preference XML and wires each entry to a small listener class
 * that holds this fragment and reads its context field, set in onAttach. onCreatePreferences also
 * creates the Play Billing client in the static billingClient field, starts its connection, and
 * observes the static purchasesLiveData with BillingStateObserver, which queries in-app purchases
 * when the value is true. Purchase results flow from onPurchasesUpdated through handlePurchase to
 * setPurchased, which stores the flag and, for true, restyles removeAdsPreference and restarts
 * Main_Activity. The static helpers folderSize and deleteRecursive back the cache-size summary and
 * CacheClearClickListener.
 */
package app.settings;

import app.wrapper.ActivityResultHandler;
import app.common.ActivityHelper;
import app.common.PrefsHelper;
import graphics.ConsentManager;
import androidx.biometric.BiometricManager;
import view.pager.ResultHelpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.text.format.Formatter;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.DropDownPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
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
public class SettingsFragment extends androidx.preference.PreferenceFragmentCompat
        implements PurchasesUpdatedListener {
    /**
     * Set in onAttach before super.onAttach runs, so it is non-null by the time
     * onCreatePreferences and the listeners read it; it stays null on an instance that was never
     * attached.
     */
    public Context context;

    @Override
    public final void onCreatePreferences(android.os.Bundle savedInstanceState, String rootKey) {
        // Must run first: every findPreference call below returns null until this XML is inflated,
        // and the lookups used directly would then throw.
        setPreferencesFromResource(2132148239, rootKey);
        Context context2 = this.context;
        BillingClient.Builder newBuilder = BillingClient.newBuilder(context2);
        newBuilder.setListener(this);
        // With pending purchases enabled, handlePurchase can receive purchases in state 2 and
        // treats them as not purchased.
        newBuilder.enablePendingPurchases();
        // Every onCreatePreferences call replaces the static client. Purchase updates arrive in
        // onPurchasesUpdated because this fragment is the listener.
        billingClient = newBuilder.build();
        MutableLiveData<Boolean> liveData = purchasesLiveData;
        // Resetting to false before observing means the observer's first delivery, made once the
        // fragment is started, is false and queries nothing; since the field is static, every
        // other observer sees the reset too.
        liveData.setValue(Boolean.FALSE);
        BillingClient billingClient = SettingsFragment.billingClient;
        // The connection is set up asynchronously and its outcome goes to the
        // ActivityResultHandler tagged 17, so billingClient may not be connected yet when this
        // method returns.
        billingClient.startConnection(new ActivityResultHandler(17, this));
        MutableLiveData<Boolean> liveData2 = purchasesLiveData;
        // Observation is tied to this fragment's lifecycle and ends when it is destroyed; each new
        // instance adds its own observer to the same static LiveData.
        liveData2.observe(this, new BillingStateObserver(this));
        // Handle moreApps functionality
        Preference moreApps = findPreference("moreApps");
        moreApps.setOnPreferenceClickListener(new MoreAppsClickListener(this));
        // Cache Size Function
        final Preference cacheSize = findPreference("cache_size");
        // Walks the three cache folders synchronously on the calling thread;
        // CacheClearClickListener recomputes the same value after clearing.
        cacheSize.setSummary(Formatter.formatFileSize(this.context, this.getCacheSize()));
        cacheSize.setOnPreferenceClickListener(new CacheClearClickListener(this, cacheSize));

        // Share App Function
        Preference shareApp = findPreference("shareApp");
        shareApp.setOnPreferenceClickListener(new ShareAppClickListener(this));

        // Language function
        Preference language = findPreference("language");
        SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this.context);
        // Falls back to "English" when nothing was ever stored under selected_language.
        String currentLanguage = preferences.getString("selected_language", "English");
        if (language != null) {
            language.setSummary(currentLanguage);
        }

        // Action 0 makes SettingsClickListener open LanguagesActivity.
        language.setOnPreferenceClickListener(new SettingsClickListener(this, 0));

        // Theme colour function
        Preference appTheme = (DropDownPreference) findPreference("theme");
        Preference color_Theme = (DropDownPreference) findPreference("KEY_APP_THEME");
        color_Theme.setOnPreferenceChangeListener(new ColorThemeListener());

        SharedPreferences.Editor editor2 =
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        // One editor is created here and reused for every night-mode change; NightModeListener
        // applies it after each putInt, so each choice is saved under Nightmode right away.
        appTheme.setOnPreferenceChangeListener(new NightModeListener(editor2));

        Preference gdprPreference = findPreference("gdpr_consent");
        Context applicationContext = this.context;
        // Lazily creates the shared ConsentManager; ConsentInfoClickListener uses the same check,
        // so whichever runs first creates the single instance.
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(applicationContext);
        }
        boolean privacyOptionsRequired =
                ConsentManager.instance.consentInformation.getPrivacyOptionsRequirementStatus()
                        == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        // The privacy options entry shows only when the consent state requires it.
        gdprPreference.setVisible(privacyOptionsRequired);
        gdprPreference.setOnPreferenceClickListener(new ConsentInfoClickListener(this));

        // Rate Preference Code
        Preference rateUs = findPreference("rateus");
        // The rateus entry gets the click side of PasswordPreferenceListener, which opens an
        // OptionsDialog; password_key below gets its change side through a second instance.
        rateUs.setOnPreferenceClickListener(new PasswordPreferenceListener(this));

        // Held in a static field so setPurchased can restyle this entry later; the reference
        // outlives this fragment instance.
        removeAdsPreference = findPreference("removeads");
        removeAdsPreference.setOnPreferenceClickListener(new SettingsClickListener(this, 1));

        Context context3 = this.context;
        boolean purchased = ActivityHelper.isPurchased(context3);
        // Shows the purchased title, summary and icon at start-up with the same three calls
        // setPurchased makes after a successful purchase.
        if (purchased) {
            Preference removeAdsPreference = SettingsFragment.removeAdsPreference;
            if (removeAdsPreference != null) {
                removeAdsPreference.setTitle(getString(2131952641));
                SettingsFragment.removeAdsPreference.setSummary(getString(2131952642));
                SettingsFragment.removeAdsPreference.setIcon(2131231299);
            }
        }
        Preference changePassword = findPreference("changePassword");
        changePassword.setOnPreferenceClickListener(new ChangePasswordClickListener(this));

        Preference passwordPreference = findPreference("password_key");
        passwordPreference.setOnPreferenceChangeListener(new PasswordPreferenceListener(this));

        // requireContext throws IllegalStateException if the fragment is not attached, where the
        // context field would just be null.
        BiometricManager biometricManager =
                BiometricManager.from(
                        requireContext());
        final SwitchPreferenceCompat biometricPreference = (SwitchPreferenceCompat) findPreference("biometric");
        // Codes follow BiometricManager: 0 success, 1 hardware unavailable, 11 none enrolled, 12
        // no hardware. Any other code, such as -1 for unknown status, falls through every branch
        // and leaves the switch as stored.
        int authenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        if (authenticate != 0) {
            if (authenticate != 1) {
                if (authenticate != 11) {
                    switch (authenticate) {
                        case 12:
                            biometricPreference.setSummaryOff(
                                    getString(2131951762));
                            biometricPreference.setChecked(false);
                            Toast.makeText(
                                            getActivity(),
                                            getString(2131951762),
                                            Toast.LENGTH_SHORT)
                                    .show();
                            break;
                    }
                } else {
                    // With nothing enrolled the switch is forced off without a toast; unlike
                    // BiometricClickListener, no enrollment screen is offered here.
                    biometricPreference.setChecked(false);
                    biometricPreference.setSummaryOff(getString(2131951759));
                }
            } else {
                biometricPreference.setSummaryOff(getString(2131951762));
                // toast the message
                Toast.makeText(
                                getActivity(),
                                getString(2131951762),
                                Toast.LENGTH_SHORT)
                        .show();
                biometricPreference.setChecked(false);
            }
        } else {
            // On success only the two summaries are set; the checked state stays as the preference
            // stored it.
            biometricPreference.setSummaryOn(getString(2131951761));
            biometricPreference.setSummaryOff(getString(2131951760));
        }
        // The listener re-runs the same check on each click, since enrollment can change while the
        // screen is open.
        biometricPreference.setOnPreferenceClickListener(
                new BiometricClickListener(
                        this, biometricManager, biometricPreference));
    }

    public static List<SkuDetails> skuDetailsList;
    /**
     * Shared with BillingStateObserver and handlePurchase; being static, it holds whichever client
     * the latest onCreatePreferences built.
     */
    public static BillingClient billingClient;
    /**
     * Static and final, so every fragment instance observes the same LiveData object; only its
     * value changes.
     */
    public static final MutableLiveData<Boolean> purchasesLiveData = new MutableLiveData<>();
    /**
     * Null until onCreatePreferences assigns it; setPurchased and the start-up purchased check
     * both null-check it before restyling.
     */
    public static Preference removeAdsPreference;

    static {
        new ArrayList<>();
    }

    /**
     * States follow Purchase.PurchaseState: 1 purchased, 0 unspecified, 2 pending. A purchased but
     * unacknowledged purchase is consumed first and marks the app purchased only once the consume
     * succeeds; an acknowledged one is checked at once. Either way only the first product id is
     * compared with a string resource, so a purchase whose first product differs changes nothing.
     */
    public final void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                // consumeAsync returns at once; the listener runs later with the result and the
                // consumed token.
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken).build();
                billingClient.consumeAsync(
                        consumeParams,
                        new ConsumeResponseListener() {
                            @Override
                            public final void onConsumeResponse(BillingResult result, String token) {
                                int responseCode = result.getResponseCode();
                                // Response code 0 is BillingResponseCode.OK; on any other code
                                // nothing is stored.
                                if (responseCode == 0) {
                                    if (((String) purchase.getProducts().get(0)).contentEquals(getString(2131952691))) {
                                        setPurchased(true);
                                    }
                                }
                            }
                        });
            } else {
                if (((String) purchase.getProducts().get(0)).contentEquals(getString(2131952691))) {
                    setPurchased(true);
                }
            }
        } else if (purchase.getPurchaseState() == 0) {
            // Both non-purchased states store false, which in setPurchased only writes the
            // preference and leaves the screen as it is.
            setPurchased(false);
        } else if (purchase.getPurchaseState() == 2) {
            setPurchased(false);
        }
    }

    @Override
    public final void onPurchasesUpdated(
            final BillingResult billingResult,
            final List<Purchase> purchases) {
        // Only OK (0) and ITEM_ALREADY_OWNED (7) pass purchases to handlePurchase, one at a time;
        // a cancel and every other code are ignored, and a null list is skipped.
        int responseCode = billingResult.getResponseCode();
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
        // Stored before super.onAttach so the context is in place before any later callback reads
        // it.
        this.context = context;
        super.onAttach(context);
    }

    /**
     * Deletes depth-first and returns true only if the file or the whole tree is gone. It stops at
     * the first child that cannot be deleted, so for a folder holding a.pdf and a locked b.pdf,
     * a.pdf may already be gone when it returns false and the folder stays. Null, or a path that
     * is neither file nor directory, gives false.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] filesArray = file.list();
            // list() returns null on an I/O error; the folder delete below is still tried and
            // fails if the folder is not empty.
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
     * Adds the three folders that CacheClearClickListener clears; a null external folder counts as
     * 0, so 4096 bytes internal, no external cache and 10000 bytes of pdfs give 14096.
     */
    public final long getCacheSize() {
        long cacheDir = folderSize(context.getCacheDir());
        cacheDir += folderSize(context.getExternalCacheDir());
        long folderSize = folderSize(context.getExternalFilesDir("pdfs"));
        return cacheDir + folderSize;
    }

    /**
     * Sums the lengths of regular files through the whole tree; directories add nothing of their
     * own. Null, or a folder whose listFiles returns null, gives 0, and recursion depth grows with
     * folder nesting.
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
     * Stores the flag under PURCHASED_KEY through PrefsHelper for either value. Only true restyles
     * the static removeAdsPreference, starts Main_Activity and finishes this activity and those
     * below it with the same affinity, which needs context to be an Activity.
     */
    public final void setPurchased(boolean commitAsync) {
        PrefsHelper.putBoolean(context, "PURCHASED_KEY", commitAsync);
        if (commitAsync != false) {
            Preference removeAdsPreference = SettingsFragment.removeAdsPreference;
            if (removeAdsPreference != null) {
                removeAdsPreference.setTitle(getString(2131952641));
                SettingsFragment.removeAdsPreference.setSummary(getString(2131952642));
                SettingsFragment.removeAdsPreference.setIcon(2131231299);
            }
            startActivity(new Intent(context, Main_Activity.class));
            ((Activity) context).finishAffinity();
        }
    }

    @Override
    public final void onActivityResult(int kdfkkef, int kdfkkeff, Intent intent) {
        super.onActivityResult(kdfkkef, kdfkkeff, intent);
        // Request code 12 comes from BiometricClickListener. Only RESULT_OK calls F(true) on
        // the biometric switch.
        if (kdfkkef == 12 && kdfkkeff == Activity.RESULT_OK) {
            ((SwitchPreferenceCompat) findPreference("biometric")).setChecked(true);
        }
    }
}
