/*
 * Sets up the app process at start and offers static helpers for storage folders.
 * attachBaseContext applies the saved language before anything else reads resources. onCreate then
 * stores the static instance and configures, in order: the ad manager's activity list, billing
 * products and connection, theme, ad test devices, night mode, and Firebase remote config (XML
 * defaults, settings, realtime listener, then a fetch-and-activate chain). getExternalFilesPath
 * and getSignaturesPath read the static instance, so they work only after onCreate has set it.
 * Other code adds entries to the static trimListeners list, and onTrimMemory calls each of them
 * when memory runs low.
 */
package com.solmerel.signature.Utils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import ads.FullScreenAdManager;

import adsconfig.AdsConfigHolder;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import app.selection.BillingManager;
import app.selection.ItemKey;

import com.solmerel.signature.Activities.Main_Activity;
import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1;
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity;
import com.solmerel.signature.NewUI.ImageOcrActivity;
import com.solmerel.signature.NewUI.MergePdfActivity;
import com.solmerel.signature.NewUI.PdfOcrActivity;
import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfActivity;
import com.solmerel.signature.NewUI.SelectPDFFile;
import com.solmerel.signature.NewUI.UnlockPdfActivity;
import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity;
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity;
import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import com.solmerel.signature.PDFTOOL.RotatePDFPagesActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.doc2pdf.Pdf2DocActivity;
import com.solmerel.signature.doc2pdf.SignDoc2PdfActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.concurrent.FirebaseExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHandler;

import ads.config.AdsConfigLoader;
import ads.config.AdsConfigUpdateListener;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import me.pqpo.smartcropperlib.SmartCropper;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.callbacks2.PreferencesProvider;

import app.common.DispatchRunnable;

import theme.ThemeHelper;
import theme.ThemeMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public class MyApplication extends androidx.multidex.MultiDexApplication {
    /**
     * Set in onCreate and null until then; the no-argument path helpers dereference it directly.
     */
    public static MyApplication instance;
    public static MyApplication sharedInstance;

    static {
        // Runs when the class is first initialized, before attachBaseContext or onCreate; if the
        // native library cannot be loaded, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }
    /**
     * Shared across the process and filled by other code; onTrimMemory walks it from the last
     * entry to the first.
     */
    public static final ArrayList<TrimListener> trimListeners = new ArrayList<>();

    /**
     * Callback that onTrimMemory invokes so a holder can drop what it keeps in memory.
     */
    public interface TrimListener {
        void release();
    }

    /**
     * getExternalFilesDir("") gives the app-specific external files root; the folder is created if
     * missing, and a null result (no usable external storage) becomes an empty string rather than
     * null.
     */
    public static String getExternalFilesPath() {
        File file = instance.getExternalFilesDir("");
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return file != null ? file.getAbsolutePath() : "";
    }

    /**
     * Same pattern as getExternalFilesPath but for the CreateSignatures subfolder, and also read
     * through the static instance.
     */
    public static String getSignaturesPath() {
        File file = instance.getExternalFilesDir("CreateSignatures");
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return file != null ? file.getAbsolutePath() : "";
    }

    /**
     * Context-taking variant, usable before onCreate has set the static instance; a null directory
     * again yields an empty string.
     */
    public static String getPdfToolsPath(Context context) {
        File file = context.getExternalFilesDir("PdfTools");
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return file != null ? file.getAbsolutePath() : "";
    }

    public static String getRootFilesPath(Context context) {
        File file = context.getExternalFilesDir("");
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        return file != null ? file.getAbsolutePath() : "";
    }

    /**
     * Folder the PDF tools write their results to: the app's files root, beside what merge and
     * unlock write.
     */
    public static String getOutputDirectory(Context context) {
        return getRootFilesPath(context);
    }

    public final String tag = "MyApplication";

    public FullScreenAdManager activityTracker;

    @Override
    public final void attachBaseContext(Context base) {
        // Defaults to "en" when no language was ever chosen; writing it back below guarantees the
        // key exists afterwards.
        String	language	= androidx.preference.PreferenceManager.getDefaultSharedPreferences(base).getString("language_preference", "en");
        SharedPreferences.Editor editor = androidx.preference.PreferenceManager.getDefaultSharedPreferences(base).edit();
        editor.putString("language_preference", language);
        editor.apply();
        // From API 24 the locale is applied by wrapping base in a configuration context, which
        // replaces base before it is attached; older versions update the existing Resources in
        // place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = base.getResources().getConfiguration();
            config.setLocale(locale);
            // Layout direction follows the locale, so a right-to-left language also mirrors
            // layouts.
            config.setLayoutDirection(locale);
            base = base.createConfigurationContext(config);
        }
        else {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = base.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            configuration.setLayoutDirection(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        // Must receive the possibly replaced base, or the chosen locale would not reach the
        // application's resources.
        super.attachBaseContext(base);
    }

    /**
     * Returns sharedInstance, which is null until onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return sharedInstance;
    }

    @Override public final void onCreate() {
        super.onCreate();
        SmartCropper.buildImageDetector(this);
        // Both statics point at the same object once onCreate reaches this point.
        instance = this;
        sharedInstance=this;

        activityTracker = new FullScreenAdManager(this);

        // Each class added here goes into the ad manager's disabledActivities collection; how that
        // collection is used is decided inside FullScreenAdManager.
        activityTracker.disabledActivities.add(PdfOcrActivity.class);
        activityTracker.disabledActivities.add(ImageOcrActivity.class);
        activityTracker.disabledActivities.add(MergePdfActivity.class);
        activityTracker.disabledActivities.add(ProtectPdfActivity.class);
        activityTracker.disabledActivities.add(UnlockPdfActivity.class);
        activityTracker.disabledActivities.add(ImageToPdfActivity.class);
        activityTracker.disabledActivities.add(CompressPDFActivity.class);
        activityTracker.disabledActivities.add(RotatePDFPagesActivity.class);
        activityTracker.disabledActivities.add(AddPdfPageNumbersActivity.class);
        activityTracker.disabledActivities.add(SignDoc2PdfActivity.class);
        activityTracker.disabledActivities.add(SelectPDFFile.class);
        activityTracker.disabledActivities.add(Pdf2DocActivity.class);
        activityTracker.disabledActivities.add(Main_Activity.class);




        activityTracker.disabledActivities.add(com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity.class);
        activityTracker.disabledActivities.add(com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1.class);
        activityTracker.disabledActivities.add(com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity.class);



        // Index 1 marks a one-time in-app product and index 2 a subscription; the loop below
        // splits the list on this value.
        ArrayList<ItemKey> intputListId = new ArrayList<>();
        intputListId.add(new ItemKey(instance.getString(R.string.ir_code_remove_ad), 1));
        intputListId.add(new ItemKey("sub_monthly", 2));
        intputListId.add(new ItemKey("sub_half_yearly", 2));
        intputListId.add(new ItemKey("sub_yearly", 2));
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.purchaseItems = intputListId;
        ArrayList<QueryProductDetailsParams.Product> listInApp = new ArrayList<>();
        ArrayList<QueryProductDetailsParams.Product> listSubscription = new ArrayList<>();
        // Worked case: the remove-ad id (index 1) lands in listInApp, and the three sub_* ids land
        // in listSubscription, so the logs report 1 and 3.
        for (ItemKey item : intputListId) {
            if (item.getInstanceIndex() == 1) {
                QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
                builder.setProductId(item.getItemId());
                builder.setProductType("inapp");
                listInApp.add(builder.build());
            } else {
                QueryProductDetailsParams.Product.Builder builder2 = QueryProductDetailsParams.Product.newBuilder();
                builder2.setProductId(item.getItemId());
                builder2.setProductType("subs");
                listSubscription.add(builder2.build());
            }
        }
        billingManager.inAppProducts = listInApp;
        Log.d("AppPurchase", "syncPurchaseItemsToListProduct: listINAPId " + billingManager.inAppProducts.size());
        billingManager.subscriptionProducts = listSubscription;
        Log.d("AppPurchase", "syncPurchaseItemsToListProduct: listSubscriptionId " + billingManager.subscriptionProducts.size());



        // The purchases listener is attached before build, so updates that arrive once the
        // connection succeeds reach billingManager.
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(billingManager.purchasesUpdatedListener);
        builder.enablePendingPurchases();
        billingManager.billingClient = builder.build();
        // Connection is asynchronous; its result comes back through billingStateListener, not
        // here.
        billingManager.billingClient.startConnection(billingManager.billingStateListener);
        BillingManager.getInstance().adsConfigHolder = new AdsConfigHolder();





        Lazy<SharedPreferences> preferences = LazyKt.lazy(new PreferencesProvider(this, 1));

        // "2" selects DYNAMIC; "1", any other value, and a null result all end up as BLUE.
        String themeKey = preferences.getValue().getString("KEY_APP_THEME", "1");
        ThemeMode themeMode = null;
        if (themeKey != null) {
            if (themeKey.equals("2")) {
                themeMode = ThemeMode.DYNAMIC;
            } else if (themeKey.equals("1")) {
                themeMode = ThemeMode.BLUE;
            } else {
                themeMode = ThemeMode.BLUE;
            }
        }
        ThemeHelper.applyTheme(themeMode == null ? ThemeMode.BLUE : themeMode);
        // The static flag keeps the theme lifecycle callbacks from being registered twice in one
        // process.
        if (!ThemeHelper.callbacksRegistered) {
            ThemeHelper.callbacksRegistered = true;
            registerActivityLifecycleCallbacks(new ThemeHelper.LifecycleCallbacks());
        }




        SharedPreferences prefs			= androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        ArrayList<String>	testDeviceIds = new ArrayList<String>();
        testDeviceIds.add("ECB51C41E1F3B890825A6FBDCD5063E7");
        // The test device list is applied to MobileAds before the background thread below starts.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Runs DispatchRunnable on a new thread so its work stays off the main thread during
        // onCreate.
        new Thread(new DispatchRunnable(0, this)).start();



        // 2 forces dark, -1 follows the system, and 1, a missing key (default 1) or any other
        // value forces light.
        int nightMode = prefs.getInt("Nightmode", 1);
        if (nightMode == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else if (nightMode == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        else if (nightMode == -1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Firebase is initialized before AdsConfigLoader is created and asked for its
        // FirebaseRemoteConfig.
        FirebaseApp.initializeApp(this);

        AdsConfigLoader adsConfig = new AdsConfigLoader();
        FirebaseRemoteConfig remoteConfig = adsConfig.getConfig();
        // Resources for the defaults XML are taken from this context.
        Context configContext = remoteConfig.a;

        // Read the key/value entries of the remote config defaults XML.
        HashMap defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // Walks the parser events once: a start tag records tagName, text under key or
                // value is stored, and the end of an entry commits the pair. Example:
                // <entry><key>k</key><value>v</value></entry> puts "k" -> "v".
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry missing its key or value is logged and dropped. A repeated key
                        // replaces the earlier value in the HashMap.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Reset per entry, so one entry's key never pairs with the next
                            // entry's value.
                            key = null;
                            value = null;
                        }
                        // Cleared on every end tag, so text that follows a closing tag is not
                        // assigned to that tag.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Entries collected before the error stay in defaults and are still used below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        try {
            Date defaultsTime = ConfigContainer.h;
            // The parsed defaults are wrapped as a JSONObject inside a ConfigContainer and passed
            // to the remote config; a JSONException thrown here is only logged.
            ConfigContainer.Builder containerBuilder = new ConfigContainer.Builder(0);
            containerBuilder.a = new JSONObject(defaults);
            ConfigContainer container = containerBuilder.a();
            remoteConfig.f.e(container)
                    .onSuccessTask(FirebaseExecutors.directExecutor(), unused -> Tasks.forResult(null));
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }

        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.a = 43200L;
        Unit unit = Unit.INSTANCE;
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder);
        com.google.firebase.remoteconfig.a_2 applySettings = new com.google.firebase.remoteconfig.a_2(remoteConfig, settings);
        Tasks.call(remoteConfig.c, applySettings);

        // The listener is added to the realtime handler's list while holding the handler's lock,
        // then a() is called under the same lock.
        AdsConfigUpdateListener updateListener = new AdsConfigUpdateListener(adsConfig);
        ConfigRealtimeHandler realtimeHandler = remoteConfig.k;
        synchronized (realtimeHandler) {
            realtimeHandler.a.add(updateListener);
            realtimeHandler.a();
        }

        // Fetch and activate the remote config.
        NullResultSupplier onFetched = new NullResultSupplier();
        FirebaseRemoteConfig fetchConfig = adsConfig.getConfig();
        ConfigFetchHandler fetchHandler = fetchConfig.g;
        ConfigMetadataClient metadataClient = fetchHandler.h;
        long defaultFetchInterval = ConfigFetchHandler.j;
        // A stored minimum fetch interval wins; ConfigFetchHandler.j applies only when none was
        // saved.
        long minimumFetchInterval = metadataClient.a.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval);
        // The handler's headers are copied before the fetch-type header is added, so the handler's
        // own map stays unchanged.
        HashMap headers = new HashMap<>(fetchHandler.i);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task cachedConfigTask = fetchHandler.f.b();
        // The chain starts from the cached config. fetchIfCacheExpiredAndNotThrottled receives
        // that result with the interval and headers, and its response is reduced to a null result.
        Continuation<ConfigContainer, Task<ConfigFetchHandler.FetchResponse>> fetchContinuation = task -> fetchHandler.fetchIfCacheExpiredAndNotThrottled(task, minimumFetchInterval, headers);
        Task fetchTask = cachedConfigTask.continueWithTask(fetchHandler.c, fetchContinuation)
                .onSuccessTask(FirebaseExecutors.directExecutor(), unused -> Tasks.forResult(null));
        com.google.firebase.crashlytics.internal.concurrency.CallbackDispatcher activate = new com.google.firebase.crashlytics.internal.concurrency.CallbackDispatcher(2,
                fetchConfig);
        // Activation runs only after the fetch step succeeds. The completion listener gets
        // adsConfig and onFetched whether or not the chain failed.
        fetchTask.onSuccessTask(fetchConfig.c, activate)
                .addOnCompleteListener(new com.google.firebase.crashlytics.internal.concurrency.CallbackDispatcher(adsConfig, onFetched));

        if (AdsConfigHolder.AdsConfig2 != null) {
            Log.d("SplashScreen","interConfig is not null");
            Log.d("SplashScreen","interConfig: ${adsConfig!!.splash_inter}");
        }
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // TRIM_MEMORY_RUNNING_LOW is 10, so listeners run at 10, 15 and every higher level (20,
        // 40, 60, 80), but not at 5.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            ArrayList<TrimListener> listeners = trimListeners;

            try {
                // Going from the end means a listener that removes itself during release does not
                // make the loop skip the entry after it.
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    // Each release is guarded on its own, so one failing listener does not stop
                    // the rest from being called.
                    try {
                        TrimListener listener = listeners.get(i);
                        listener.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
