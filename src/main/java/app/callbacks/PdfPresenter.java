/*
 * Routes many unrelated listener and callback interfaces through one class: each instance pairs an
 * int kind with a target object, and every callback method casts target to the type it expects and
 * then acts on it. Methods that serve several kinds (apply, onActivityResult, onResponse,
 * attachCompleter, onPaidEvent, onSuccess) switch on kind, so an instance only works through the
 * callback whose target type matches its kind; a mismatch fails with ClassCastException. The
 * create method builds Crashlytics and, while doing so, makes a kind-28 instance around the
 * analytics proxy, whose logEvent then forwards bundles to that proxy's event logger. Instances
 * share no state beyond what their targets hold.
 */
package app.callbacks;

import app.multipart.ResultFutureHolder;

import app.docrequest.RequestCompleter;

import app.callbacks2.TranslateResultCallback;

import androidx.camera.core.impl.CaptureConfigItem;
import androidx.camera.core.impl.LatestImageSource;

import app.norvofen.PencilFragment;
import app.norvofen.NorvoFenFragment;
import app.norvofen.ToolBottomSheetFragment;
import app.norvofen.PenSettingsFragment;

import base.BaseFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.pool.ProductCatalog;
import app.pool.AsyncFunction;
import app.selection.BillingManager;
import app.selection.PurchaseRecord;
import app.common.ImageCompressor;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import app.ui.binding.PdfEditorBinding2;
import com.solmerel.signature.doc2pdf.Pdf2DocActivity;
import app.sheets.FileBrowserFragment;
import app.sheets.WatermarkFilesFragment;
import androidx.camera.view.CameraUiListener;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.camera2.internal.CaptureRequestHolder;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.content.ContentPayload;
import app.content.ContentReceiver;
import com.android.billingclient.api.PurchasesResponseListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.camera2.internal.CaptureOptions;
import androidx.camera.view.TextureViewImpl;
import app.inputcontent.InputContent;
import app.widget.ContentEditText;
import app.tasks.IndexedFailureListener;
import androidx.camera.core.impl.utils.IndexedRunnable;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.solmerel.signature.R;
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity;
import com.solmerel.signature.DocumentScanner.ApplyFilterActivity;
import com.solmerel.signature.DocumentScanner.BitmapAsyncUtil;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.TextProcessorActivity;
import com.solmerel.signature.DocumentScanner.TranslateProcessorActivity;
import com.solmerel.signature.FontsFromServer.models.Category.DataResponse;
import com.solmerel.signature.HorizantalScrollViews.HorizontalScrollMenuView;
import com.solmerel.signature.doc2pdf.SignDoc2PdfActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.ToolSelector;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.slider.LabelFormatter;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.common.AppData;
import com.google.firebase.crashlytics.internal.common.BuildIdInfo;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;
import com.google.firebase.crashlytics.internal.common.IdManager;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.network.HttpRequestFactory;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.crashlytics.internal.settings.SettingsController;
import com.google.firebase.inject.Deferred;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;
import com.google.firebase.sessions.api.FirebaseSessionsDependencies;
import com.google.gson.Gson;
import com.i2hammad.admanagekit.admob.NativeBannerMedium;
import com.i2hammad.admanagekit.admob.NativeBannerSmall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfPresenter implements CallbackToFutureAdapter.Resolver, ActivityResultCallback, HorizontalScrollMenuView.ClickListener, LatestImageSource.Listener, Response.Listener, LabelFormatter, BitmapAsyncUtil.BitmapResultCallback, OnFailureListener, OnSuccessListener, OnPaidEventListener, AsyncFunction, BottomNavigationView.OnNavigationItemSelectedListener, CameraUiListener, SynchronizationGuard.CriticalSection, PurchasesResponseListener, AnalyticsEventLogger, ComponentFactory {
    /**
     * Selects the branch in the methods that switch on it; the values tested in this class are 0,
     * 2, 4, 6, 8, 12, 14, 15, 18, 21 and 23, and methods that serve a single target type ignore
     * it.
     */
    public final int kind;
    /**
     * The object every callback operates on; each method casts it to its own expected type, so the
     * pairing of kind and target at construction decides which callbacks may be invoked on this
     * instance.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a wrong pairing surfaces only later, as a cast
     * failure inside whichever callback runs.
     */
    public PdfPresenter(int index, Object obj) {
        this.kind = index;
        this.target = obj;
    }

    // Material's drag handle toggles its sheet through its accessibility action (the private method
    // behind it is not reachable), so the same action is performed on the view.
    public final boolean onDragHandleClick(View view) {
        // The boolean from performAccessibilityAction is returned unchanged, so a caller sees
        // false when the view did not handle the click action.
        return ((BottomSheetDragHandleView) this.target).performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, null);
    }

    // Icons_Activity's folder menu (kind 3): the tapped folder's page is shown.
    @Override
    public void onHSMenuClick(HorizontalScrollMenuView.Item item, int position) {
        ((com.solmerel.signature.WorkProject.Icons_Activity) this.target).viewPager.setCurrentItem(position);
    }

    /**
     * Ignores its input and hands back an existing future: kind 23 returns the future stored on a
     * ResultFutureHolder, and any other kind returns the future produced by the target's d.g()
     * call.
     */
    @Override
    public final ListenableFuture apply(Object input) {
        // A cast to Void lets null through but throws if a non-Void value is passed in.
        Void voidInput = (Void) input;
        switch (this.kind) {
            case 23:
                return ((ResultFutureHolder) this.target).resultFuture;
            default:
                androidx.camera.view.a_2 previewView = (androidx.camera.view.a_2) this.target;
                return previewView.d.g();
        }
    }

    /**
     * Kind 2 receives a Uri for WatermarkActivity, kind 21 an ActivityResult for
     * FileBrowserFragment, and every other kind an ActivityResult for WatermarkFilesFragment; the
     * obj argument is cast to match.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 2:
                Uri uri = (Uri) obj;
                int i = WatermarkActivity.DEFAULT_POSITION;
                // Throws NullPointerException if the target is null, before any work on the Uri.
                Intrinsics.checkNotNullParameter((WatermarkActivity) this.target, "this$0");
                // A null Uri leaves the activity untouched; otherwise imageUri is assigned before
                // loadImageFromPath runs, so the load sees the new value.
                if (uri != null) {
                    WatermarkActivity.getMimeType((WatermarkActivity) this.target, uri);
                    ((WatermarkActivity) this.target).imageUri = uri;
                    ((WatermarkActivity) this.target).loadImageFromPath();
                    return;
                }
                return;
            case 21:
                ActivityResult it = (ActivityResult) obj;
                ((FileBrowserFragment) this.target).getClass();
                // Success needs both RESULT_OK and a non-null shared static cachedBitmap; for
                // example a cancelled picker returns RESULT_CANCELED (0) and shows "Invalid image
                // try again 0", and an OK result with no cached bitmap shows "Invalid image try
                // again -1".
                if (it.getResultCode() != Activity.RESULT_OK || ImageCompressor.cachedBitmap == null) {
                    int i2 = it.getResultCode();
                    Toast.makeText(((FileBrowserFragment) this.target).getActivity(), "Invalid image try again " + i2, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                ActivityResult it2 = (ActivityResult) obj;
                ((WatermarkFilesFragment) this.target).getClass();
                // Applies the same two-part check as kind 21, but reports through the
                // WatermarkFilesFragment's activity.
                if (it2.getResultCode() != Activity.RESULT_OK || ImageCompressor.cachedBitmap == null) {
                    int i3 = it2.getResultCode();
                    Toast.makeText(((WatermarkFilesFragment) this.target).getActivity(), "Invalid image try again " + i3, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }

    /**
     * Maps the tapped bottom-navigation item to a tool settings fragment built with the sheet's
     * shared ToolSelector and PDFView, records the item id in preferences, and swaps the fragment
     * into the sheet's child container.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        ToolBottomSheetFragment toolBottomSheetFragment = (ToolBottomSheetFragment) this.target;
        BaseFragment baseFragment = null;
        toolBottomSheetFragment.getClass();
        int itemId = item.getItemId();
        PDFView pDFView = toolBottomSheetFragment.pdfView;
        ToolSelector toolSelector = toolBottomSheetFragment.pdfHost;
        // textView selects NorvoFenFragment, nav_pencil selects PencilFragment and nav_pen selects
        // PenSettingsFragment; any other id leaves baseFragment null.
        if (itemId != R.id.textView) {
            if (itemId != R.id.nav_pencil) {
                if (itemId == R.id.nav_pen) {
                    baseFragment = new PenSettingsFragment(toolSelector, pDFView);
                    // Each matched branch writes the chosen id under "selectedItemId" with
                    // apply(), which saves asynchronously; unmatched ids write nothing.
                    toolBottomSheetFragment.prefs.edit().putInt("selectedItemId", item.getItemId()).apply();
                }
            } else {
                baseFragment = new PencilFragment(toolSelector, pDFView);
                toolBottomSheetFragment.prefs.edit().putInt("selectedItemId", item.getItemId()).apply();
            }
        } else {
            baseFragment = new NorvoFenFragment(toolSelector, pDFView);
            toolBottomSheetFragment.prefs.edit().putInt("selectedItemId", item.getItemId()).apply();
        }
        // With no matching id no transaction runs, yet the method still returns true, which tells
        // BottomNavigationView to show the item as selected.
        if (baseFragment != null) {
            FragmentManager childFragmentManager = toolBottomSheetFragment.getChildFragmentManager();
            childFragmentManager.getClass();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            // replace removes whatever fragment currently sits in bottomNavLayout, so only one
            // tool panel is attached at a time.
            fragmentTransaction.replace(R.id.bottomNavLayout, baseFragment);
            // commit() is asynchronous and throws IllegalStateException if the host's state has
            // already been saved.
            fragmentTransaction.commit();
        }
        return true;
    }

    /**
     * Component factory that assembles Crashlytics: it resolves dependencies from the container,
     * builds the workers, storage, data-collection, id and proxy objects, wires them into
     * CrashlyticsCore, reads build identifiers from resources, then reads package info to create
     * the settings controller and start the core. It returns null when package info cannot be
     * read.
     */
    @Override
    public final Object create(ComponentContainer componentContainer) {
        FirebaseCrashlytics build;
        int i = CrashlyticsRegistrar.c;
        CrashlyticsRegistrar crashlyticsRegistrar = (CrashlyticsRegistrar) this.target;
        crashlyticsRegistrar.getClass();
        CrashlyticsWorkers.d.getClass();
        // Wall-clock start time, used at the end to report how long initialization blocked the
        // calling thread.
        long currentTimeMillis = System.currentTimeMillis();
        FirebaseApp firebaseApp = componentContainer.get(FirebaseApp.class);
        FirebaseInstallationsApi firebaseInstallationsApi = componentContainer.get(FirebaseInstallationsApi.class);
        // Deferred dependencies may arrive after this method returns, so each is wrapped in a
        // deferred proxy below instead of being read now.
        Deferred nativeComponent = componentContainer.getDeferred(CrashlyticsNativeComponent.class);
        Deferred analyticsConnector = componentContainer.getDeferred(AnalyticsConnector.class);
        Deferred remoteConfigInterop = componentContainer.getDeferred(FirebaseRemoteConfigInterop.class);
        // Both executors are looked up by qualifier objects stored on the registrar and passed
        // together into CrashlyticsWorkers.
        ExecutorService backgroundExecutor = componentContainer.get(crashlyticsRegistrar.a);
        ExecutorService blockingExecutor = componentContainer.get(crashlyticsRegistrar.b);
        firebaseApp.getName();
        Context context = firebaseApp.getApplicationContext();
        String packageName = context.getPackageName();
        Logger logger = Logger.a;
        logger.d("Initializing Firebase Crashlytics 19.2.1 for " + packageName);
        CrashlyticsWorkers crashlyticsWorkers = new CrashlyticsWorkers(backgroundExecutor, blockingExecutor);
        FileStore fileStore = new FileStore(context);
        DataCollectionArbiter dataCollectionArbiter = new DataCollectionArbiter(firebaseApp);
        IdManager idManager = new IdManager(context, packageName, firebaseInstallationsApi, dataCollectionArbiter);
        CrashlyticsNativeComponentDeferredProxy crashlyticsNativeComponentDeferredProxy = new CrashlyticsNativeComponentDeferredProxy(nativeComponent);
        AnalyticsDeferredProxy analyticsDeferredProxy = new AnalyticsDeferredProxy(analyticsConnector);
        CrashlyticsAppQualitySessionsSubscriber crashlyticsAppQualitySessionsSubscriber = new CrashlyticsAppQualitySessionsSubscriber(dataCollectionArbiter, fileStore);
        // The sessions subscriber is registered with FirebaseSessionsDependencies before the core
        // is built, and the same subscriber instance is then handed to the core.
        FirebaseSessionsDependencies.d(crashlyticsAppQualitySessionsSubscriber);
        RemoteConfigDeferredProxy remoteConfigDeferredProxy = new RemoteConfigDeferredProxy(remoteConfigInterop);
        // The kind-28 PdfPresenter built here wraps the analytics proxy; its logEvent forwards
        // each bundle to that proxy's eventLogger.
        CrashlyticsCore crashlyticsCore = new CrashlyticsCore(firebaseApp, idManager, crashlyticsNativeComponentDeferredProxy, dataCollectionArbiter, new com.google.firebase.crashlytics.a_2(analyticsDeferredProxy), new PdfPresenter(28, analyticsDeferredProxy), fileStore, crashlyticsAppQualitySessionsSubscriber, remoteConfigDeferredProxy, crashlyticsWorkers);
        firebaseApp.getName();
        String googleAppId = firebaseApp.getOptions().getApplicationId();
        // CommonUtils.d yields 0 when no resource is found, so the legacy build-id key is tried
        // next; if both are 0 the mapping file id string stays null.
        int mappingFileResId = CommonUtils.d(context, "com.google.firebase.crashlytics.mapping_file_id", "string");
        if (mappingFileResId == 0) {
            mappingFileResId = CommonUtils.d(context, "com.crashlytics.android.build_id", "string");
        }
        String string = mappingFileResId != 0 ? context.getResources().getString(mappingFileResId) : null;
        ArrayList arrayList = new ArrayList();
        int libsResId = CommonUtils.d(context, "com.google.firebase.crashlytics.build_ids_lib", "array");
        int archsResId = CommonUtils.d(context, "com.google.firebase.crashlytics.build_ids_arch", "array");
        int buildIdsResId = CommonUtils.d(context, "com.google.firebase.crashlytics.build_ids_build_id", "array");
        // All three arrays must exist and have equal lengths; for example 3 libs, 3 archs and 2
        // ids log "Lengths did not match: 3 3 2" and leave the list empty, while a missing array
        // logs its resource id as 0.
        if (libsResId != 0 && archsResId != 0 && buildIdsResId != 0) {
            String[] stringArray = context.getResources().getStringArray(libsResId);
            String[] stringArray2 = context.getResources().getStringArray(archsResId);
            String[] stringArray3 = context.getResources().getStringArray(buildIdsResId);
            if (stringArray.length != stringArray3.length || stringArray2.length != stringArray3.length) {
                logger.b(String.format("Lengths did not match: %d %d %d", Integer.valueOf(stringArray.length), Integer.valueOf(stringArray2.length), Integer.valueOf(stringArray3.length)), null);
            } else {
                // Index i2 pairs the entries at the same position in the lib, arch and build-id
                // arrays into one BuildIdInfo.
                for (int i2 = 0; i2 < stringArray3.length; i2++) {
                    arrayList.add(new BuildIdInfo(stringArray[i2], stringArray2[i2], stringArray3[i2]));
                }
            }
        } else {
            logger.b(String.format("Could not find resources: %d %d %d", Integer.valueOf(libsResId), Integer.valueOf(archsResId), Integer.valueOf(buildIdsResId)), null);
        }
        logger.b("Mapping file ID is: " + string, null);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            BuildIdInfo buildIdInfo = (BuildIdInfo) it.next();
            // Logs one line per entry in the form "Build id for <lib> on <arch>: <id>".
            logger.b(com.google.firebase.crashlytics.internal.send.SharedHelpers.builderOf("Build id for ", buildIdInfo.a, " on ").append(buildIdInfo.b).append(": ").append(buildIdInfo.c).toString(), null);
        }
        DevelopmentPlatformProvider developmentPlatformProvider = new DevelopmentPlatformProvider(context);
        // If the app's own package info cannot be found, the exception is logged and the factory
        // returns null instead of a FirebaseCrashlytics instance.
        try {
            String packageName2 = context.getPackageName();
            String installerPackageName = idManager.d();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName2, 0);
            // getLongVersionCode exists from API 28 (P) onward; older releases only have the int
            // versionCode field, and both are turned into a decimal string.
            String versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Long.toString(packageInfo.getLongVersionCode()) : Integer.toString(packageInfo.versionCode);
            String versionName = packageInfo.versionName;
            // A null versionName is reported as "0.0", so AppData and the settings controller
            // always receive a non-null display version.
            String displayVersion = versionName == null ? "0.0" : versionName;
            AppData appData = new AppData(googleAppId, string, arrayList, installerPackageName, packageName2, versionCode, displayVersion, developmentPlatformProvider);
            logger.e("Installer package name is: " + installerPackageName);
            SettingsController settingsController = SettingsController.a(context, googleAppId, idManager, new HttpRequestFactory(), versionCode, displayVersion, fileStore, dataCollectionArbiter);
            // The task returned for the workers has an IndexedFailureListener with index 29
            // attached, so a failed settings load goes to that listener.
            settingsController.e(crashlyticsWorkers).addOnFailureListener(new IndexedFailureListener(29));
            // The extra task with index 0 on the core and settings controller is submitted only
            // when crashlyticsCore.d returns true; the instance is built either way.
            if (crashlyticsCore.d(appData, settingsController)) {
                crashlyticsCore.o.a.a(new com.google.firebase.crashlytics.internal.common.b_2(0, crashlyticsCore, settingsController));
            }
            build = new FirebaseCrashlytics(crashlyticsCore);
        } catch (PackageManager.NameNotFoundException exception) {
            logger.c("Error retrieving app package info.", exception);
            build = null;
        }
        // The difference from the start time includes everything above, including resource reads
        // and package-manager lookup.
        long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        // More than 16 ms, about one 60 Hz frame, is logged; for example a 40 ms start logs
        // "Initializing Crashlytics blocked main for 40 ms".
        if (elapsedMillis > 16) {
            logger.b("Initializing Crashlytics blocked main for " + elapsedMillis + " ms", null);
        }
        return build;
    }

    /**
     * Slider label formatter that defers entirely to ApplyFilterActivity.formatSliderValue; the
     * null check only guards that the target activity exists.
     */
    @Override
    public final String getFormattedValue(float f) {
        int i = ApplyFilterActivity.DEFAULT_FILTER;
        Intrinsics.checkNotNullParameter((ApplyFilterActivity) this.target, "this$0");
        return ApplyFilterActivity.formatSliderValue(f);
    }

    /**
     * Handles a subscription purchase query: with response code 0 (the billing library's OK) each
     * owned purchase is matched against the catalogue entries, a record is stored per match, and
     * the subscribed flag is raised. verificationDone is set afterwards whatever the response
     * code, so code waiting on it sees completion even after an error.
     */
    @Override
    public final void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult billingResult, List list) {
        BillingManager billingManager = (BillingManager) this.target;
        billingManager.getClass();
        Log.d("AppPurchase", "verifyPurchased SUBS code: " + billingResult.getResponseCode() + " === size: " + list.size());
        if (billingResult.getResponseCode() == 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // A purchase covering several catalogue products is handled once per matching
                // entry; for example products [a, b] with entries a and b first store a record for
                // a, then find that same record via b and swap in a fresh one, leaving a single
                // record.
                for (ProductCatalog.ProductEntry productEntry : billingManager.productEntries) {
                    if (purchase.getProducts().contains(productEntry.productId)) {
                        String originalJson = purchase.getOriginalJson();
                        TextUtils.isEmpty(purchase.getOrderId());
                        purchase.getPackageName();
                        List products = purchase.getProducts();
                        purchase.getPurchaseTime();
                        purchase.getPurchaseState();
                        purchase.getPurchaseToken();
                        purchase.getQuantity();
                        purchase.isAutoRenewing();
                        purchase.isAcknowledged();
                        // The new record gets only productIds set here, taken from the purchase's
                        // full product list rather than just the matched id.
                        PurchaseRecord purchaseRecord = new PurchaseRecord(0);
                        purchaseRecord.productIds = products;
                        List list2 = billingManager.purchaseRecords;
                        Iterator it2 = list2.iterator();
                        // Replace the record holding this product, or append a new one
                        while (true) {
                            // Reaching the end of the list without a match appends the record, so
                            // an empty list always gains one entry.
                            if (!it2.hasNext()) {
                                list2.add(purchaseRecord);
                                break;
                            }
                            PurchaseRecord purchaseRecord2 = (PurchaseRecord) it2.next();
                            if (purchaseRecord2.productIds.contains(productEntry.productId)) {
                                // The loop breaks straight after remove and add, so the iterator
                                // is never advanced after the list is modified and no
                                // ConcurrentModificationException can occur.
                                list2.remove(purchaseRecord2);
                                list2.add(purchaseRecord);
                                break;
                            }
                        }
                        Log.d("AppPurchase", "verifyPurchased SUBS: true");
                        // Only ever set to true in this method; a query returning no matching
                        // purchases leaves any earlier value unchanged.
                        billingManager.isSubscribed = true;
                    }
                }
            }
        }
        billingManager.verificationDone = true;
    }

    /**
     * Bitmap callback that writes the result into a Kotlin Ref.ObjectRef, the holder Kotlin uses
     * for a captured local var, so the enclosing code reads the bitmap through element.
     */
    @Override
    public final void onBitmapReady(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        DocumentScanActivity.Companion documentScanCompanion = DocumentScanActivity.Companion;
        ((Ref.ObjectRef) this.target).element = bitmap;
    }

    /**
     * Volley success listener for a document-to-PDF upload: kind 6 serves Pdf2DocActivity and any
     * other kind SignDoc2PdfActivity. Both decode the body, check the JSON status, store the
     * parsed DataResponse and start a DownloadTask for its pdf_path.
     */
    @Override
    public final void onResponse(Object obj) {
        String pdf_path;
        String pdf_path2;
        switch (this.kind) {
            case 6:
                NetworkResponse it = (NetworkResponse) obj;
                Pdf2DocActivity this$0 = (Pdf2DocActivity) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                byte[] data = it.data;
                Intrinsics.checkNotNullExpressionValue(data, "data");
                // The body is decoded as UTF-8 regardless of any charset in the response headers.
                String response = new String(data, Charsets.UTF_8);
                Log.e(this$0.tag, "convertDoc2Pdf result: ".concat(response));
                try {
                    JSONObject jSONObject = new JSONObject(response);
                    // org.json getString and getBoolean throw JSONException when a key is missing
                    // or unconvertible, which lands in the catch below and shows the generic error
                    // toast.
                    String code = jSONObject.getString("code");
                    Intrinsics.checkNotNullExpressionValue(code, "getString(...)");
                    boolean z = jSONObject.getBoolean("error");
                    String message = jSONObject.getString("message");
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    Log.e("TAG", "code: ".concat(code));
                    Log.e("TAG", "message: ".concat(message));
                    Log.e("TAG", "error: " + z);
                    // Success needs message equal to "ok" in any case and error false; for example
                    // {"message":"OK","error":false} proceeds, while "ok" with error true shows
                    // the error toast.
                    if (message.equalsIgnoreCase("ok") && !z) {
                        JSONObject jSONObject2 = jSONObject.getJSONObject("response");
                        // The nested object is turned back into text so Gson can bind its fields
                        // onto DataResponse.
                        DataResponse dataResponse = new Gson().fromJson(jSONObject2.toString(), DataResponse.class);
                        // The activity's dataResponse is only replaced by a non-null result, so an
                        // earlier value survives a null parse.
                        if (dataResponse != null) {
                            this$0.dataResponse = dataResponse;
                        }
                        if (dataResponse != null) {
                            pdf_path = dataResponse.getPdf_path();
                        } else {
                            pdf_path = null;
                        }
                        // A missing pdf_path ends the handler silently, with neither a download
                        // nor an error message.
                        if (pdf_path != null) {
                            // The task's activity and urlString are filled in before execute is
                            // called, and the same path is also passed as the execute argument.
                            Pdf2DocActivity.DownloadTask downloadTask = new Pdf2DocActivity.DownloadTask();
                            downloadTask.activity = this$0;
                            downloadTask.urlString = pdf_path;
                            downloadTask.execute(pdf_path);
                            return;
                        }
                        return;
                    }
                    // Reached when the status check fails; JSON parse failures end the same way in
                    // the catch below.
                    Toast.makeText(this$0, this$0.getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this$0, this$0.getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                NetworkResponse it2 = (NetworkResponse) obj;
                int i = SignDoc2PdfActivity.DEFAULT_FLAG;
                SignDoc2PdfActivity this$02 = (SignDoc2PdfActivity) this.target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                byte[] data2 = it2.data;
                Intrinsics.checkNotNullExpressionValue(data2, "data");
                // Same decoding and status rules as kind 6, but failures are reported through
                // showFileError instead of a toast.
                String response2 = new String(data2, Charsets.UTF_8);
                Log.e(this$02.logTag, "convertDoc2Pdf result: ".concat(response2));
                try {
                    JSONObject jSONObject3 = new JSONObject(response2);
                    String code2 = jSONObject3.getString("code");
                    Intrinsics.checkNotNullExpressionValue(code2, "getString(...)");
                    boolean z2 = jSONObject3.getBoolean("error");
                    String message2 = jSONObject3.getString("message");
                    Intrinsics.checkNotNullExpressionValue(message2, "getString(...)");
                    if (message2.equalsIgnoreCase("ok") && !z2) {
                        JSONObject jSONObject4 = jSONObject3.getJSONObject("response");
                        DataResponse dataResponse2 = new Gson().fromJson(jSONObject4.toString(), DataResponse.class);
                        // Progress jumps to 50 only once the status check passes, before the
                        // download starts; this step exists in this branch alone.
                        this$02.getBinding().progressIndicator.setProgress(50);
                        if (dataResponse2 != null) {
                            this$02.dataResponse = dataResponse2;
                        }
                        if (dataResponse2 != null) {
                            pdf_path2 = dataResponse2.getPdf_path();
                        } else {
                            pdf_path2 = null;
                        }
                        if (pdf_path2 != null) {
                            SignDoc2PdfActivity.DownloadTask downloadTask = new SignDoc2PdfActivity.DownloadTask();
                            downloadTask.activity = this$02;
                            downloadTask.urlString = pdf_path2;
                            downloadTask.execute(pdf_path2);
                            return;
                        }
                        return;
                    }
                    // Covers a message other than "ok" or an error flag of true; a JSONException
                    // reaches the same call through the catch.
                    this$02.showFileError();
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    this$02.showFileError();
                    return;
                }
        }
    }

    /**
     * Counts a new image source and then hands it to the analyzer: the counter is incremented
     * while holding the analyzer's lock object, and the k call runs after that lock is released.
     */
    @Override
    public final void onCaptureStarted(LatestImageSource latestImageSource) {
        androidx.camera.core.d_2 imageAnalyzer = (androidx.camera.core.d_2) this.target;
        synchronized (imageAnalyzer.a) {
            imageAnalyzer.c++;
        }
        imageAnalyzer.k(latestImageSource);
    }

    /**
     * Critical section run under the synchronization guard; it returns whatever the metrics store
     * loads, and the guard decides when this runs.
     */
    @Override
    public final Object execute() {
        return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
    }

    /**
     * Resolver for CallbackToFutureAdapter: each kind stores or schedules the completer on its
     * target so that target can finish the future later, and the returned string serves as the
     * future's debug label. The kinds are tested in the order 4, 8, 18, 14, 0, with any other kind
     * treated as a TextureViewImpl.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int i = this.kind;
        if (i != 4) {
            if (i == 8) {
                ((RequestCompleter) this.target).completer = completer;
                return "RequestCompleteFuture";
            } else if (i == 18) {
                ListenableFuture listenableFuture = (ListenableFuture) this.target;
                // The direct executor runs the follow-up on whichever thread completes the source
                // future, with no hop to another thread.
                CaptureOptions executor = CameraXExecutors.directExecutor();
                // Passes false together with the source future, the completer and the direct
                // executor; the returned label, for example
                // "nonCancellationPropagating[<future>]", embeds the source future's toString.
                Futures.e(false, listenableFuture, completer, executor);
                return "nonCancellationPropagating[" + listenableFuture + "]";
            } else if (i != 14) {
                if (i != 0) {
                    TextureViewImpl textureViewImpl = (TextureViewImpl) this.target;
                    textureViewImpl.nextFrameCompleter.set(completer);
                    return "textureViewImpl_waitForNextFrame";
                }
                CaptureTracker.CaptureWaiter captureWaiter = (CaptureTracker.CaptureWaiter) this.target;
                captureWaiter.completer = completer;
                return "RequestCompleteListener[" + captureWaiter + "]";
            } else {
                CaptureConfigItem captureConfigItem = (CaptureConfigItem) this.target;
                // The completer is assigned while holding the item's lock, so any code that reads
                // closeCompleter under the same lock sees either the old value or this one.
                synchronized (captureConfigItem.lock) {
                    captureConfigItem.closeCompleter = completer;
                }
                return "DeferrableSurface-close(" + captureConfigItem + ")";
            }
        } else {
            CaptureRequestHolder captureRequestHolder = (CaptureRequestHolder) this.target;
            captureRequestHolder.getClass();
            // The completer is not stored here; it is handed to an IndexedRunnable with index 1
            // that runs on the holder's executor, so the work happens off the calling thread.
            captureRequestHolder.executor.execute(new IndexedRunnable(1, captureRequestHolder, completer));
            return "clearCaptureRequestOptions";
        }
    }

    /**
     * Forwards each bundle unchanged to the proxy's current eventLogger; this instance is created
     * in create with kind 28.
     */
    @Override
    public final void logEvent(Bundle bundle) {
        ((AnalyticsDeferredProxy) this.target).eventLogger.logEvent(bundle);
    }

    /**
     * Turns content committed by an input method into a payload for the ContentEditText target;
     * returns false if the read permission request fails, otherwise true only when receiveContent
     * returns null.
     */
    public final boolean onCommitContent(InputContent inputContent, int flags, Bundle bundle) {
        int i = Build.VERSION.SDK_INT;
        // Bit 1 of flags is the input-content read-permission grant flag; from API 25 it triggers
        // requestPermission, and the unwrapped platform object is attached to the extras.
        if (i >= 25 && (flags & 1) != 0) {
            try {
                inputContent.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) inputContent.impl.unwrap();
            // A new Bundle is made, copying the caller's one when present, so the incoming extras
            // are never modified.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContent.ContentImpl contentImpl = inputContent.impl;
        // The clip holds the content's description and a single item with its content URI; for
        // example flags 1 on API 30 requests permission, adds the extra and then uses the legacy
        // builder.
        ClipData clipData = new ClipData(contentImpl.getDescription(), new ClipData.Item(contentImpl.getContentUri()));
        ContentPayload.Builder builder;
        // API 31 and above use the platform builder; older releases fill the legacy builder's clip
        // and source fields directly, both with source 2.
        if (i >= 31) {
            builder = new ContentPayload.PlatformBuilder(clipData, 2);
        } else {
            ContentPayload.LegacyBuilder legacyBuilder = new ContentPayload.LegacyBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(contentImpl.getLinkUri());
        builder.setExtras(bundle);
        ContentPayload payload = builder.build();
        return ContentReceiver.receiveContent((ContentEditText) this.target, payload) == null;
    }

    /**
     * Failure listener for text processing: it hides the title EditText, shows the PhotoView,
     * writes the generic error text into the now hidden title view, and shows the same text as a
     * toast.
     */
    @Override
    public final void onFailure(Exception it) {
        int i = TextProcessorActivity.DEFAULT_VALUE;
        TextProcessorActivity this$0 = (TextProcessorActivity) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        ((EditText) this$0.getBinding().titleView).setVisibility(View.GONE);
        ((PhotoView) this$0.getBinding().secondOption).setVisibility(View.VISIBLE);
        PdfEditorBinding2 binding = this$0.getBinding();
        String string = this$0.getString(R.string.message_something_went_wrong);
        ((EditText) binding.titleView).setText(string);
        Toast.makeText(this$0, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reports an ad's paid value to analytics as "ad_paid_event": kind 15 uses the medium native
     * banner's analytics field and any other kind the small banner's; checkNotNull throws if that
     * field is still null.
     */
    @Override
    public final void onPaidEvent(AdValue it) {
        int i = this.kind;
        if (i == 15) {
            int i2 = NativeBannerMedium.m;
            NativeBannerMedium this$0 = (NativeBannerMedium) this.target;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(it, "adValue");
            // Ad values arrive in micro-units, so dividing by 1,000,000 gives the currency amount;
            // for example 2,500 micros becomes 0.0025.
            double valueMicros = it.getValueMicros() / 1000000.0d;
            Bundle bundle = new Bundle();
            bundle.putString("ad_unit_name", "ca-app-pub-0000000000000000/0000000000");
            bundle.putDouble("value", valueMicros);
            bundle.putString("currency", it.getCurrencyCode());
            FirebaseAnalytics firebaseAnalytics = this$0.i;
            Intrinsics.checkNotNull(firebaseAnalytics);
            firebaseAnalytics.a(bundle, "ad_paid_event");
        } else {
            int i3 = NativeBannerSmall.m;
            NativeBannerSmall this$02 = (NativeBannerSmall) this.target;
            Intrinsics.checkNotNullParameter(this$02, "this$0");
            Intrinsics.checkNotNullParameter(it, "adValue");
            double valueMicros2 = it.getValueMicros() / 1000000.0d;
            Bundle bundle2 = new Bundle();
            bundle2.putString("ad_unit_name", "ca-app-pub-0000000000000000/0000000000");
            bundle2.putDouble("value", valueMicros2);
            bundle2.putString("currency", it.getCurrencyCode());
            FirebaseAnalytics firebaseAnalytics2 = this$02.c;
            Intrinsics.checkNotNull(firebaseAnalytics2);
            firebaseAnalytics2.a(bundle2, "ad_paid_event");
        }
    }

    /**
     * Passes the success result unchanged to the target's handleResult; kind 12 first reads a
     * static field of TranslateProcessorActivity, and otherwise both branches behave the same.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 12:
                int i = TranslateProcessorActivity.DEFAULT_MODE;
                ((TranslateResultCallback) this.target).handleResult(obj);
                return;
            default:
                ((TranslateResultCallback) this.target).handleResult(obj);
                return;
        }
    }
}
