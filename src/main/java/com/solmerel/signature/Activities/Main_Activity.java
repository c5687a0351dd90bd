/*
 * Start-up screen that prepares app-wide services and then leads on to the next screen. onCreate
 * creates a notification channel on Android O and later, requests the messaging token, and copies
 * the bundled fonts into internal storage on a background thread. It also gathers ad consent and
 * calls showAds, whose callback makes nextButton visible. openNextScreen chooses between the
 * dashboard and the languages screen using the "is_first_time" preference. On the dashboard path
 * it first starts DocumentLoadTask, which loads favorites, scans MediaStore for PDF files into the
 * static documents list, and then hands that list to FileManager.files on the main thread.
 */
package com.solmerel.signature.Activities;

import app.pool.MultiTaskHolder;

import app.callbacks.DispatchRunnable;

import app.dialogs.ActionClickListener;

import ads.AdPreferences;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.solmerel.signature.Languages.LanguagesActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import prefs.PreferenceUtils;

import app.util.AppHelpers;

import app.HostActivity;

import app.files.FavoriteData;
import app.files.FileManager;
import app.files.ModelFile;

import ads.AdManager;
import ads.InterstitialLoadCallback;

import ads.AdShownCallback;

import app.selection.BillingManager;

import consent.ConsentCallbacks;

import app.tasks.CallbackDispatcher;

import consentform.ConsentFormCallback;

import insets.StatusBarHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import insets.ApiR_StatusBarHelper;
import insets.LegacyStatusBarHelper;
import insets.OreoStatusBarHelper;
import insets.WindowInsetsHelper;

public class Main_Activity extends HostActivity {
    public static final String LOG_TAG = Main_Activity.class.getName();
    /**
     * Shared across the process and filled on a background thread by DocumentLoadTask. It is
     * cleared at the start of each load, so a repeated load does not duplicate entries.
     */
    public static final ArrayList<ModelFile> documents = new ArrayList<>();


    /**
     * Favorites set by DocumentLoadTask just before loadPdfFiles runs; loadPdfFiles reads
     * favoritePaths from it with no null check, so it must be assigned first.
     */
    public static FavoriteData documentCache;

    /**
     * Each entry produces one selection clause and is also passed as that clause's bound argument,
     * so the clause count and the argument count always match. Entries must be upper case because
     * the selection compares against UPPER(...).
     */
    public final String[] pdfExtensions = {".PDF"};
    /**
     * Assigned in onCreate before showAds runs, since showAds sets its click listener and its ad
     * callback makes it visible.
     */
    public Button nextButton;

    /**
     * Copies the stream into filesDir/fonts/fileName in 1 KB chunks, creating the folder first if
     * it is missing and overwriting any existing file. An IOException is ignored, so the caller
     * gets no signal when a copy fails.
     */
    public static void copyFontToStorage(Main_Activity activity, InputStream inputStream, String fileName) {
        try {
            File file = new File(activity.getFilesDir(), "fonts");
            if (!file.exists()) {
                file.mkdirs();
            }
            File fontFile = new File(file, fileName);
            try (InputStream input = inputStream;
                 FileOutputStream outputStream = new FileOutputStream(fontFile)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    // read returns -1 at end of stream, which ends the copy; try-with-resources
                    // closes both streams on the exception path as well.
                    if (read <= 0) {
                        outputStream.close();
                        input.close();
                        return;
                    }
                    outputStream.write(buffer, 0, read);
                }
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Replaces the contents of documents with one entry per MediaStore file whose path ends in a listed extension,
     * newest first by date_added. It does blocking I/O, so it is called from a background thread.
     */
    public final void loadPdfFiles() {
        documents.clear();
        String selection = "";
        // Case-insensitive match of the path's ending against each extension
        for (int i = 0; i < this.pdfExtensions.length; i++) {
            // For ".PDF" (length 4) the clause is UPPER(substr(_data,LENGTH(_data) -
            // 3,LENGTH(_data))) = ?. Because SQLite substr is 1-based, "/a/b.pdf" (length 8)
            // starts at character 5, giving ".pdf", which upper-cases to ".PDF" and matches.
            if (i == 0) {
                StringBuilder builder = new StringBuilder();
                builder.append("UPPER(substr(");
                builder.append("_data");
                builder.append(",LENGTH(");
                builder.append("_data");
                builder.append(") - ");
                builder.append(this.pdfExtensions[i].length() - 1);
                builder.append(",LENGTH(");
                builder.append("_data");
                builder.append("))) = ?");
                selection = builder.toString();
            } else {
                // Later extensions are appended with OR, each with its own placeholder, so a path
                // matching any listed extension is selected.
                StringBuilder builder = new StringBuilder(selection);
                builder.append(" OR ");
                builder.append("UPPER(substr(");
                builder.append("_data");
                builder.append(",LENGTH(");
                builder.append("_data");
                builder.append(") - ");
                builder.append(this.pdfExtensions[i].length() - 1);
                builder.append(",LENGTH(");
                builder.append("_data");
                builder.append("))) = ?");
                selection = builder.toString();
            }
        }
        // pdfExtensions fills the "?" placeholders in order, and the rows come back newest first,
        // which sets the order of documents.
        Cursor query = getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_id", "_data", "date_added", "media_type", "mime_type", "title", "_size"}, selection, this.pdfExtensions, "date_added DESC");
        try {
        // A null or empty cursor adds nothing, so documents stays empty after the clear above.
        if (query != null && query.getCount() >= 1) {
            int columnIndex = query.getColumnIndex("_id");
            int columnIndex2 = query.getColumnIndex("_data");
            int columnIndex3 = query.getColumnIndex("date_added");
            query.getColumnIndex("media_type");
            int columnIndex4 = query.getColumnIndex("mime_type");
            int columnIndex5 = query.getColumnIndex("_size");
            int columnIndex6 = query.getColumnIndex("title");
            while (query.moveToNext()) {
                int id = query.getInt(columnIndex);
                String title = query.getString(columnIndex6);
                String mimeType = query.getString(columnIndex4);
                String path = query.getString(columnIndex2);
                File file = new File(query.getString(columnIndex2));
                String name = file.getName();
                long size = query.getLong(columnIndex5);
                long dateAdded = query.getLong(columnIndex3);
                // Only files that exist on disk and have a positive size are kept. A stale index
                // entry is handed to MediaScannerConnection so the system can rescan that path.
                if (file.exists() && size > 0) {
                    ModelFile modelFile = new ModelFile();
                    modelFile.id = id;
                    modelFile.title = title;
                    modelFile.displayName = name;
                    modelFile.path = path;
                    modelFile.extension = mimeType;
                    modelFile.size = size;
                    modelFile.dateAdded = dateAdded;
                    modelFile.showMenu = false;
                    // A favorite path is removed once it matches, so if the same path appears in a
                    // second row, that row is not flagged.
                    if (documentCache.favoritePaths.contains(path)) {
                        documentCache.favoritePaths.remove(path);
                        modelFile.showMenu = true;
                    }
                    documents.add(modelFile);
                    Log.e(LOG_TAG, "GetSdCardDoc: " + file.getName());
                } else {

                    MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, null);
                }
            }
        }
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    /**
     * Runs the favorites load and the PDF scan off the main thread, then publishes the result in
     * onPostExecute on the main thread.
     */
    public final class DocumentLoadTask extends AsyncTask<String, Void, String> {
        public DocumentLoadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.e(Main_Activity.LOG_TAG, "onPreExecute:  loading");
        }

        @Override
        public String doInBackground(String... params) {
            // This must happen before loadPdfFiles, which reads documentCache for every kept row.
            documentCache = FileManager.getInstance().loadFavorites(Main_Activity.this);

            // Any failure is only logged, so rows added before the failure remain in documents.
            try {
                loadPdfFiles();
            } catch (Exception e) {
                Log.e(Main_Activity.LOG_TAG, "doInBackground: exception" + e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            int size = documents.size();
            Log.e(Main_Activity.LOG_TAG, "post : " + size);
            // This assigns the same list object, so a later load that clears and refills documents
            // also changes what FileManager.files holds.
            FileManager.files = Main_Activity.documents;
        }
    }

    /**
     * If "is_first_time" is true (it defaults to false), this starts the background load and opens
     * the dashboard without waiting, so the dashboard may appear before documents is filled.
     * Otherwise it opens the languages screen. Both paths finish this activity, so Back does not
     * return here.
     */
    public final void openNextScreen() {

        if (getSharedPreferences(PreferenceUtils.getPreferencesName(this), Context.MODE_PRIVATE).getBoolean("is_first_time", false)) {
            new DocumentLoadTask().execute(new String[0]);
            startActivity(new Intent(this, Dashboard_Activity.class));
            finish();
            return;
        }
        startActivity(new Intent(this, LanguagesActivity.class));
        finish();
    }

    public final void showAds() {
        AdShownCallback adShownCallback;

        // The language and slider ads are preloaded only on the path that leads to the languages
        // screen.
        if (!getSharedPreferences(PreferenceUtils.getPreferencesName(this), Context.MODE_PRIVATE).getBoolean("is_first_time", false)) {
            AdPreferences.preloadAd(this, "LANGUAGE_AD");
            AdPreferences.preloadAd(this, "SLIDER_AD");
        }

        nextButton.setOnClickListener(new ActionClickListener(16, this));

        AdManager adManager = AdManager.Companion.getInstance();
        adShownCallback = new AdShownCallback() {
            @Override
            public final void onAdShown() {
                Main_Activity.this.nextButton.setVisibility(View.VISIBLE);
            }
        };

        // Premium users get the callback at once, so the button appears without any ad being
        // loaded.
        if (BillingManager.getInstance().isPremium) {
            adShownCallback.onAdShown();
        } else {
            adManager.adUnitId = "ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx";
            adManager.firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            AdRequest adRequest = new AdRequest.Builder().build();
            // The load callback and the delayed runnable below both receive adManager and the same
            // callback that reveals nextButton.
            adManager.isLoading = true;
            InterstitialAd.load(this, adManager.adUnitId, adRequest, new InterstitialLoadCallback(adManager, adShownCallback));
            // Fallback in case the interstitial does not respond within 15 seconds
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(10, adManager, adShownCallback), 15000L);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558474);
        ConsentCallbacks consentCallbacks;


        // Notification channels exist only from API 26 on, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("abc", getString(2131951927), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NotificationManager.class)).createNotificationChannel(notificationChannel);
        }


        FirebaseMessaging instance;
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance();
        }

        instance.getClass();
        Task onSuccessTask = instance.getToken();
        // Completion of the token request is handled by AppHelpers.
        onSuccessTask.addOnCompleteListener(new AppHelpers());


        // Copies the bundled fonts into internal storage once
        AsyncTask.execute(new Runnable() {
            @Override
            public final void run() {
                Main_Activity main_Activity = Main_Activity.this;

                // The folder's existence is the only marker checked, so once a fonts folder exists
                // the whole copy is skipped on later starts.
                if (!new File(main_Activity.getFilesDir(), "fonts").exists()) {
                    try {
                        AssetManager assets = main_Activity.getAssets();
                        // assets.list returns bare names, so the "fonts/" prefix is added back to
                        // open each asset, and the bare name becomes the target file name.
                        for (String fontName : assets.list("fonts")) {
                            Main_Activity.copyFontToStorage(main_Activity, assets.open("fonts/" + fontName), fontName);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        nextButton = findViewById(2131362831);

        // ConsentCallbacks.instance is created on first use with adsInitialized set to false and
        // then reused on later starts of this screen.
        ConsentCallbacks existingConsent = ConsentCallbacks.instance;
        if (existingConsent == null) {
            ConsentCallbacks newConsent = new ConsentCallbacks();
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            newConsent.adsInitialized = atomicBoolean;
            atomicBoolean.set(false);
            newConsent.consentInformation = zza.zza(this).zzb();
            ConsentCallbacks.instance = newConsent;
            consentCallbacks = newConsent;
        } else {
            consentCallbacks = existingConsent;
        }

        // Consent is requested only while ads have not been initialized. requestConsentInfoUpdate
        // takes the success listener first and the failure listener second.
        if (!consentCallbacks.adsInitialized.get()) {
            MultiTaskHolder multiTaskHolder = new MultiTaskHolder(20, this, consentCallbacks);
            ConsentRequestParameters build = new ConsentRequestParameters.Builder().build();

            consentCallbacks.consentInformation = zza.zza(this).zzb();
            consentCallbacks.consentInformation.requestConsentInfoUpdate(this, build, new CallbackDispatcher(2, consentCallbacks, this, multiTaskHolder), new ConsentFormCallback(consentCallbacks, multiTaskHolder, this));

            // If consent from an earlier session already allows ads, they are initialized straight
            // away. getAndSet lets this block run only when the flag was still false and marks it
            // as done, so a later pass through this code skips it.
            if (consentCallbacks.consentInformation.canRequestAds() && !consentCallbacks.adsInitialized.getAndSet(true)) {
                Log.d("M5.b", "Ads can be requested");
                ConsentCallbacks.initializeMobileAds(this);
                multiTaskHolder.refreshMainActivity();

            }
        }


        // This must come after nextButton is found, because showAds sets a listener on it.
        showAds();

        StatusBarHelper insetsController;
        Window window = getWindow();
        WindowInsetsHelper insetsHelper = new WindowInsetsHelper(getWindow().getDecorView());
        // The helper is chosen by API level: the window insets controller on R and later, a
        // separate helper for O through Q, and the legacy helper below O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ApiR_StatusBarHelper apiRHelper = new ApiR_StatusBarHelper(window.getInsetsController(), insetsHelper);
            insetsController = apiRHelper;
            apiRHelper.window = window;
        } else {
            insetsController = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new OreoStatusBarHelper(window, insetsHelper) : new LegacyStatusBarHelper(window, insetsHelper);
        }
        // Turns off the light status-bar appearance through whichever helper was chosen.
        insetsController.setLightStatusBars(false);

    }
}
