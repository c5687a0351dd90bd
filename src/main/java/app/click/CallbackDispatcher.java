/*
 * Routes many unrelated library and UI callbacks through one final class: each callback method
 * reads the two final fields kind and target, casts target to the type its branch expects, and
 * acts on it. Methods with a switch choose their branch by kind, while a, apply, create, onCancel,
 * onQueryPurchasesResponse, onBitmapReady, handle, h and onMenuItemClick ignore kind and assume a
 * single target type. The kind given to the constructor must therefore match both the interface an
 * instance is registered as and the runtime type of target. Otherwise a cast fails on the first
 * call. No other state is kept between calls.
 */
package app.click;

import androidx.camera.core.G_2;
import androidx.camera.core.Z_2;

import androidx.camera.core.impl.K_2;
import androidx.camera.core.impl.W_2;
import androidx.camera.camera2.interop.c_2;
import androidx.camera.core.TransformationInfo;
import androidx.camera.core.imagecapture.m_2;
import androidx.camera.core.imagecapture.v_2;
import androidx.camera.core.impl.utils.n_2;
import androidx.camera.core.processing.q_2;
import androidx.camera.core.processing.r_2;
import androidx.camera.core.processing.s_2;

import androidx.fragment.app.SpecialEffectsController;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewStreamStateObserver;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.Purchase;
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1;
import com.solmerel.signature.DocumentScanner.BitmapAsyncUtil;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.TextProcessorActivity;
import com.solmerel.signature.DocumentView.DocumentReadActivity;
import com.solmerel.signature.DocumentView.RotateWordAndSlideActivity;
import com.solmerel.signature.R;
import com.solmerel.signature.doc2pdf.Pdf2DocActivity;
import com.solmerel.signature.doc2pdf.SignDoc2PdfActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.i2hammad.admanagekit.admob.NativeBannerMedium;
import com.i2hammad.admanagekit.admob.NativeBannerSmall;
import com.i2hammad.admanagekit.admob.NativeLarge;

import app.ui.DispatchRunnable;
import com.android.billingclient.api.PurchasesResponseListener;
import app.pool.ProductList;
import app.document.menu.BottomSheetExpandListener;
import app.document.menu.ClearTextClickListener;
import app.document.menu.DocumentMenuClickListener;
import app.document.menu.HideKeyboardClickListener;
import app.document.menu.PrimaryActionClickListener;
import app.document.menu.SecondaryActionClickListener;
import app.document.menu.ShareOrRenameClickListener;
import app.watermark2.ConfigurableTextWatcher;

import app.common.ImageCompressor;
import app.sheets.StampFilesFragment;
import app.selection.BillingManager;
import app.listeners2.Logger2;

import app.callbacks2.SelectorCallback;
import app.annotation.AnnotationType;
import ads.AdManager;
import app.ui.binding.ProgressContainerBinding;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared callback implementation; {@code kind} selects which behaviour applies to {@code target}.
 */
public final class CallbackDispatcher implements androidx.activity.result.ActivityResultCallback, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver, com.android.volley.Response.ErrorListener, W_2.a_2, OnSuccessListener,
        BitmapAsyncUtil.BitmapResultCallback, OnPaidEventListener, PurchasesResponseListener, Toolbar.OnMenuItemClickListener,
        Z_2.e_2, androidx.arch.core.util.Function, androidx.core.os.CancellationSignal.OnCancelListener, SynchronizationGuard.CriticalSection, ComponentFactory,
        Deferred.DeferredHandler {
    /**
     * Branch selector compared against each method's own case numbers. Any value that no case
     * names falls to that method's default branch, so an unexpected kind runs the default
     * behaviour instead of failing.
     */
    public final int kind;
    /**
     * Object every callback acts on. Its required runtime type depends on method and kind, for
     * example a PdfWatermarkActivity1 for onActivityResult kind 0, or a SignDoc2PdfActivity for
     * any onErrorResponse kind other than 2 and 3.
     */
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Target must be a Map from s_2.d_2 keys to q_2 values. For each entry, a separate offset is
     * computed from transformationInfo.b and that key, then passed to the value's f together with
     * -1.
     */
    @Override
    public final void a(TransformationInfo transformationInfo) {
        Object obj = this.target;
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
            // Example: b = 90 and d() = 270 give -180.
            int i = transformationInfo.b - ((s_2.d_2) entry.getKey()).d();
            // When c() is true the sign flips, so the same pair gives 180. The modulo chain below
            // wraps any int into 0 to 359 because Java's % keeps the dividend's sign: -180 gives
            // 180, -450 gives (-90 + 360) % 360 = 270, and 450 gives 90.
            if (((s_2.d_2) entry.getKey()).c()) i = -i;
            RectF rectF = n_2.a;
            ((q_2) entry.getValue()).f((i % 360 + 360) % 360, -1);
        }
    }

    /**
     * Serves as a Function whose input must be null or a Void, else the cast throws. It ignores
     * the input, sets the observer's preview state to STREAMING and returns null.
     */
    @Override
    public final Object apply(Object obj) {
        Void unused = (Void) obj;
        Object obj2 = this.target;
        PreviewView.StreamState streamState = PreviewView.StreamState.STREAMING;
        ((PreviewStreamStateObserver) obj2).updatePreviewStreamState(streamState);
        return null;
    }

    /**
     * Kind 0 expects a Uri result for PdfWatermarkActivity1, kind 11 an ActivityResult for
     * PDFViewActivity, and any other kind an ActivityResult for StampFilesFragment.
     */
    @Override
    public final void onActivityResult(Object obj) {
        Bitmap bitmap = null;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0: {
                Uri uri = (Uri) obj;
                int i;

                i = PdfWatermarkActivity1.defaultMode;
                PdfWatermarkActivity1 activity = (PdfWatermarkActivity1) obj2;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null Uri leaves the activity untouched.
                if (uri != null) {
                    // The Uri is stored on the activity before ProcessUriCoroutine is launched on
                    // a Main-dispatcher scope with default start, so this callback returns without
                    // waiting for it.
                    activity.uri = uri;
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProcessUriCoroutine(activity, null));
                }
                return;
            }
            case 11: {
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                int i2;

                i2 = PDFViewActivity.RECENT_IMAGE_REQUEST;
                PDFViewActivity activity = (PDFViewActivity) obj2;
                activity.getClass();
                // Any result code other than RESULT_OK, or a result without data, is ignored with
                // no message.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    new BitmapFactory.Options();
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        // A missing extra yields null, which string concatenation turns into the
                        // text null, so a Uri is still built and the load below decides the
                        // outcome.
                        String stringExtra = intent.getStringExtra("recent_image_path");
                        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Uri.parse("content://media" + stringExtra)
                                : Uri.parse("file://" + stringExtra);
                        // Any exception from BitmapLoader is swallowed, leaving bitmap null so the
                        // toast below reports the failure.
                        try {
                            BitmapLoader.INSTANCE.getClass();
                            bitmap = BitmapLoader.loadBitmap(activity, uri);
                        } catch (Exception unused) {
                        }
                        // A bitmap with zero width or height is treated like a failed load.
                        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                            activity.addBitmapItem(bitmap, AnnotationType.BitmapSignature);
                        } else {
                            Toast.makeText(activity, "Unable to load image, try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
            default: {
                androidx.activity.result.ActivityResult activityResult2 = (androidx.activity.result.ActivityResult) obj;
                androidx.fragment.app.Fragment stampFilesFragment = (StampFilesFragment) obj2;
                stampFilesFragment.getClass();
                int i3 = activityResult2.getResultCode();
                // The toast fires when the result isn't RESULT_OK or ImageCompressor.cachedBitmap
                // is null. The code is appended, so a cancel shows Invalid image try again 0,
                // since RESULT_CANCELED is 0.
                if (i3 != Activity.RESULT_OK || ImageCompressor.cachedBitmap == null) {
                    Toast.makeText(stampFilesFragment.getActivity(), "Invalid image try again " + i3, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Kinds 2 and 3 act on a Pdf2DocActivity, and any other kind on a SignDoc2PdfActivity. Kind 2
     * and the default both pick their message by whether the server replied.
     */
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError requestError) {
        Object obj = this.target;
        switch (this.kind) {
            case 2: {
                Pdf2DocActivity activity = (Pdf2DocActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                com.android.volley.NetworkResponse networkResponse = requestError.networkResponse;
                // The ok view becomes visible on every path of this branch, before the message is
                // chosen.
                activity.getOkView().setVisibility(View.VISIBLE);
                // Starts as a generic resource text; only the no-reply path below can replace it.
                String string = activity.getString(2131953014);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // A non-null networkResponse means the server replied. Its body is decoded as
                // UTF-8 for the log only, and the user sees the generic text plus a second
                // resource string.
                if (networkResponse != null) {
                    byte[] bArr = networkResponse.data;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bArr, "data");
                    String message = "convertDoc2Pdf errorResult: ".concat(new String(bArr, kotlin.text.Charsets.UTF_8));
                    Log.e(activity.tag, message);
                    activity.statusView.setText(activity.getString(2131952071));
                    activity.getMessageView().setText(string + " " + activity.getString(2131952501));
                } else {
                    // Compares exact classes rather than instanceof, so a subclass of TimeoutError
                    // or NoConnectionError keeps the generic text.
                    if (requestError.getClass().equals(com.android.volley.TimeoutError.class)) {
                        string = activity.getString(2131952707);
                    } else if (requestError.getClass().equals(com.android.volley.NoConnectionError.class)) {
                        string = activity.getString(2131952252);
                    }
                    activity.getMessageView().setText(string + " " + activity.getString(2131952622));
                    activity.statusView.setText(activity.getString(2131952071));
                }
                // Logs whichever text was picked; on the server-reply path it is always the
                // generic one.
                Log.i("Error", string);
                requestError.printStackTrace();
                return;
            }
            case 3: {
                int i2;
                i2 = Pdf2DocActivity.DO_NOT_MOVE_ANGLE;
                Pdf2DocActivity activity = (Pdf2DocActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.openReaderWhenResumed = true;
                // The framework sends an already RESUMED activity no further onResume until it
                // pauses again, so onResume is called directly here. Otherwise the flag set above
                // waits for the next resume.
                if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    activity.onResume();
                }
                Object[] objArr = new Object[1];
                objArr[0] = Logger2.concat("Error: ", requestError.getMessage());
                com.android.volley.VolleyLog.e(activity.logTag, objArr);
                return;
            }
            default: {
                int i3;
                i3 = SignDoc2PdfActivity.DEFAULT_FLAG;
                SignDoc2PdfActivity activity = (SignDoc2PdfActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same split as kind 2, but the texts are fixed English strings written to the
                // activity's binding, and rootLayout is shown first on every path.
                com.android.volley.NetworkResponse networkResponse2 = requestError.networkResponse;
                activity.getBinding().rootLayout.setVisibility(View.VISIBLE);
                String string2 = "Unknown error";
                if (networkResponse2 != null) {
                    byte[] bArr3 = networkResponse2.data;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bArr3, "data");
                    String message = "convertDoc2Pdf errorResult: ".concat(new String(bArr3, kotlin.text.Charsets.UTF_8));
                    Log.e(activity.logTag, message);
                    activity.getBinding().subtitleView.setText("Error Occurred");
                    // When the server replied, the body goes only to the log, and the user always
                    // sees this fixed message.
                    activity.getBinding().valueView.setText("Unknown error. An Error occurred at server end. Please try again after some time.");
                } else {
                    // Exact class match again. Example: a TimeoutError puts Request timeout.
                    // Please try again in valueView, while any other error without a reply shows
                    // Unknown error. Please try again.
                    if (requestError.getClass().equals(com.android.volley.TimeoutError.class)) {
                        string2 = "Request timeout";
                    } else if (requestError.getClass().equals(com.android.volley.NoConnectionError.class)) {
                        string2 = "Internet not found. Failed to connect server";
                    }
                    ProgressContainerBinding binding = activity.getBinding();
                    binding.valueView.setText(string2.concat(". Please try again"));
                    activity.getBinding().subtitleView.setText("Error Occurred");
                }
                Log.i("Error", string2);
                requestError.printStackTrace();
                return;
            }
        }
    }

    /**
     * As a Firebase ComponentFactory, this ignores the container and returns the same target
     * object on every call, so all requests share that one instance.
     */
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return this.target;
    }

    /**
     * Forwards a CancellationSignal cancel to the SpecialEffectsController.Operation held in
     * target. A null target throws from checkNotNullParameter before cancel runs.
     */
    @Override
    public final void onCancel() {
        SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "this$0");
        operation.cancel();
    }

    /**
     * list must be non-null, since its size is logged before the response code is checked. Code 0
     * is BillingResponseCode.OK.
     */
    @Override
    public final void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult billingResult, List list) {
        BillingManager billingManager = (BillingManager) this.target;
        billingManager.getClass();
        Log.d("AppPurchase", "verifyPurchased INAPP code: " + billingResult.getResponseCode() + " === size: " + list.size());
        if (billingResult.getResponseCode() == 0) {
            // Every configured product whose id appears in a purchase's product list is recorded,
            // so one purchase covering two configured products adds both ids. This method never
            // clears earlier ids or resets isPurchased, so here isPurchased only moves from false
            // to true.
            for (Purchase purchase : (List<Purchase>) list) {
                for (ProductList.ProductEntry productEntry : billingManager.products) {
                    if (purchase.getProducts().contains(productEntry.productId)) {
                        Log.d("AppPurchase", "verifyPurchased INAPP: true");
                        billingManager.purchasedProductIds.add(productEntry.productId);
                        billingManager.isPurchased = true;
                    }
                }
            }
        } else if (billingManager.notifyOnFailure) {
            throw null;
        }
    }

    /**
     * Stores the bitmap in the Kotlin Ref.ObjectRef held as target, replacing any earlier element.
     * A non-Bitmap input throws ClassCastException.
     */
    @Override
    public final void onBitmapReady(Object obj) {
        Object obj2 = this.target;
        Bitmap bitmap = (Bitmap) obj;
        DocumentScanActivity.Companion documentScanCompanion = DocumentScanActivity.Companion;
        ((kotlin.jvm.internal.Ref.ObjectRef) obj2).element = bitmap;
    }

    /**
     * Called once the deferred native Crashlytics component is provided. It logs the arrival, then
     * takes the instance from provider.get() and passes it to the proxy's b.set.
     */
    @Override
    public final void handle(Provider provider) {
        Object obj = this.target;
        NativeSessionFileProvider missingProvider = CrashlyticsNativeComponentDeferredProxy.c;
        CrashlyticsNativeComponentDeferredProxy crashlyticsNativeComponentDeferredProxy = (CrashlyticsNativeComponentDeferredProxy) obj;
        crashlyticsNativeComponentDeferredProxy.getClass();
        Logger.a.b("Crashlytics native component now available.", null);
        CrashlyticsNativeComponent crashlyticsNativeComponent = (CrashlyticsNativeComponent) provider.get();
        crashlyticsNativeComponentDeferredProxy.b.set(crashlyticsNativeComponent);
    }

    /**
     * A null image from b() and an IllegalStateException thrown by it both reach captureNode.d as
     * a G_2 with the same message. Only the exception case attaches a cause, and a non-null image
     * goes to captureNode.b instead.
     */
    @Override
    public final void h(W_2 imageReader) {
        m_2 captureNode = (m_2) this.target;
        try {
            androidx.camera.core.c_2 image = imageReader.b();
            if (image != null) captureNode.b(image);
            else captureNode.d(new G_2("Failed to acquire latest image", null));
        } catch (IllegalStateException e) {
            captureNode.d(new G_2("Failed to acquire latest image", e));
        }
    }

    /**
     * Body run inside a SynchronizationGuard critical section. Kind 25 returns the result of
     * EventStore.cleanUp, while kind 26 and the default return null.
     */
    @Override
    public final Object execute() {
        Object obj = this.target;
        switch (this.kind) {
            case 25:
                return ((EventStore) obj).cleanUp();
            case 26:
                // Uploader keeps its metrics store private; the kind-26 target is that store itself.
                ((com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore) obj).resetClientMetrics();
                return null;
            default: {
                WorkInitializer workInitializer = (WorkInitializer) obj;
                // The store and scheduler are private: the public call schedules every active context
                // under the same guard.
                workInitializer.ensureContextsScheduled();
                return null;
            }
        }
    }

    /**
     * Each branch stores the completer on target so code holding target can later complete the
     * future. The returned label is used by CallbackToFutureAdapter only in the future's toString,
     * for debugging.
     */
    @Override
    public final Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        Object obj = this.target;
        switch (this.kind) {
            case 1: {
                c_2 cameraControl = (c_2) obj;
                cameraControl.getClass();
                // Nothing is completed here: the completer is wrapped in a DispatchRunnable and
                // submitted through cameraControl.d.execute.
                DispatchRunnable runnable = new DispatchRunnable(1, cameraControl, completer);
                cameraControl.d.execute(runnable);
                return "addCaptureRequestOptions";
            }
            case 6:
                ((v_2) obj).e = completer;
                return "CaptureCompleteFuture";
            case 10: {
                K_2 deferrableSurface = (K_2) obj;
                // Written under the lock object a, so it stays consistent with other code that
                // synchronizes on the same object.
                synchronized (deferrableSurface.a) {
                    deferrableSurface.d = completer;
                }
                return "DeferrableSurface-termination(" + deferrableSurface + ")";
            }
            case 18: {
                q_2.a_2 pending = (q_2.a_2) obj;
                pending.p = completer;
                return "SettableFuture hashCode: " + pending.hashCode();
            }
            default:
                ((r_2) obj).s = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    /**
     * Returns true for every item, including ids no branch matches, so the toolbar treats all
     * clicks as handled.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object obj = this.target;
        int i;

        i = DocumentReadActivity.ZERO_VALUE;
        DocumentReadActivity documentReadActivity = (DocumentReadActivity) obj;
        documentReadActivity.getClass();
        if (menuItem.getItemId() == R.id.search_menu_item) {
            documentReadActivity.binding.searchLayout.setVisibility(View.VISIBLE);
            documentReadActivity.binding.searchInput.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) documentReadActivity.getSystemService("input_method");
            inputMethodManager.showSoftInput(documentReadActivity.binding.searchInput, InputMethodManager.SHOW_IMPLICIT);
            // Listeners are created anew on every search tap. setOnClickListener replaces earlier
            // ones, but addTextChangedListener adds, so repeated taps stack
            // ConfigurableTextWatcher instances on searchInput.
            documentReadActivity.binding.primaryActionButton.setOnClickListener(new PrimaryActionClickListener(documentReadActivity));
            documentReadActivity.binding.secondaryActionButton.setOnClickListener(new SecondaryActionClickListener(documentReadActivity));
            documentReadActivity.binding.hideKeyboardButton.setOnClickListener(new HideKeyboardClickListener(documentReadActivity, inputMethodManager));
            documentReadActivity.binding.searchInput.addTextChangedListener(new ConfigurableTextWatcher(2, documentReadActivity));
            documentReadActivity.binding.clearTextButton.setOnClickListener(new ClearTextClickListener(documentReadActivity));
        } else if (menuItem.getItemId() == R.id.rotate_menu) {
            documentReadActivity.startActivity(new Intent(documentReadActivity, RotateWordAndSlideActivity.class).putExtra("path", documentReadActivity.filePath));
        } else if (menuItem.getItemId() == R.id.convert_menu_item) {
            documentReadActivity.convertDocument();
        } else if (menuItem.getItemId() == R.id.options_menu) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(documentReadActivity);
            bottomSheetDialog.setContentView(2131558764);
            bottomSheetDialog.setOnShowListener(new BottomSheetExpandListener());
            // findViewById on a dialog returns null when its content lacks the id, hence each null
            // check below.
            ImageView imageView = (ImageView) bottomSheetDialog.findViewById(R.id.ivTypeIcon);
            // Suffix tests are case-sensitive, so a name ending in .DOCX, or in any other
            // extension, keeps the layout's default icon.
            if (documentReadActivity.fileName.endsWith(".pptx")) {
                if (imageView != null) imageView.setImageResource(2131231822);
            } else if (documentReadActivity.fileName.endsWith(".xlsx")) {
                if (imageView != null) imageView.setImageResource(2131231107);
            } else if (documentReadActivity.fileName.endsWith(".docx") && imageView != null) {
                imageView.setImageResource(2131231574);
            }
            LinearLayout linearLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.layoutConvert);
            LinearLayout linearLayout2 = (LinearLayout) bottomSheetDialog.findViewById(R.id.layoutConvYT);
            LinearLayout linearLayout3 = (LinearLayout) bottomSheetDialog.findViewById(R.id.layoutBookmark);
            TextView textView = (TextView) bottomSheetDialog.findViewById(R.id.tvFileName);
            LinearLayout linearLayout4 = (LinearLayout) bottomSheetDialog.findViewById(R.id.layoutRename);
            LinearLayout linearLayout5 = (LinearLayout) bottomSheetDialog.findViewById(R.id.layoutShare);
            if (textView != null) textView.setText(documentReadActivity.fileName);
            // Bookmark, rename and layoutConvYT rows use DocumentMenuClickListener with modes 0, 1
            // and 2. Share and convert use ShareOrRenameClickListener with modes 0 and 1. Each
            // listener also receives the dialog.
            if (linearLayout3 != null) linearLayout3.setOnClickListener(new DocumentMenuClickListener(documentReadActivity, bottomSheetDialog, 0));
            if (linearLayout5 != null) linearLayout5.setOnClickListener(new ShareOrRenameClickListener(documentReadActivity, bottomSheetDialog, 0));
            if (linearLayout4 != null) linearLayout4.setOnClickListener(new DocumentMenuClickListener(documentReadActivity, bottomSheetDialog, 1));
            if (linearLayout != null) linearLayout.setOnClickListener(new ShareOrRenameClickListener(documentReadActivity, bottomSheetDialog, 1));
            if (linearLayout2 != null) linearLayout2.setOnClickListener(new DocumentMenuClickListener(documentReadActivity, bottomSheetDialog, 2));
            bottomSheetDialog.show();
        }
        return true;
    }

    /**
     * AdValue reports micros, so each branch divides by 1,000,000 to get currency units (for
     * example 2,500,000 becomes 2.5). It then passes ad_unit_name, value and currency in a Bundle
     * to its FirebaseAnalytics under ad_paid_event.
     */
    @Override
    public final void onPaidEvent(AdValue adValue) {
        Object obj = this.target;
        switch (this.kind) {
            case 12: {
                AdManager adManager = (AdManager) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adManager, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adValue, "adValue");
                double valueMicros = adValue.getValueMicros() / 1000000.0d;
                Bundle bundle = new Bundle();
                bundle.putString("ad_unit_name", adManager.adUnitName);
                bundle.putDouble("value", valueMicros);
                bundle.putString("currency", adValue.getCurrencyCode());
                FirebaseAnalytics firebaseAnalytics = adManager.firebaseAnalytics;
                // firebaseAnalytics is late-initialized; reaching this before it is set throws
                // UninitializedPropertyAccessException instead of dropping the event.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a(bundle, "ad_paid_event");
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            }
            case 13: {
                int i;
                NativeBannerMedium nativeBannerMedium = (NativeBannerMedium) obj;

                i = NativeBannerMedium.m;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nativeBannerMedium, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adValue, "adValue");
                double valueMicros2 = adValue.getValueMicros() / 1000000.0d;
                Bundle bundle2 = new Bundle();
                String str2 = nativeBannerMedium.c;
                // Field c supplies the unit name. If c is null, the call throws
                // UninitializedPropertyAccessException naming adUnitId, and a null i fails
                // checkNotNull with a NullPointerException.
                if (str2 != null) {
                    bundle2.putString("ad_unit_name", str2);
                    bundle2.putDouble("value", valueMicros2);
                    bundle2.putString("currency", adValue.getCurrencyCode());
                    FirebaseAnalytics firebaseAnalytics2 = nativeBannerMedium.i;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(firebaseAnalytics2);
                    firebaseAnalytics2.a(bundle2, "ad_paid_event");
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adUnitId");
                throw null;
            }
            case 14: {
                int i2;
                NativeBannerSmall nativeBannerSmall = (NativeBannerSmall) obj;

                i2 = NativeBannerSmall.m;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nativeBannerSmall, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adValue, "adValue");
                double valueMicros3 = adValue.getValueMicros() / 1000000.0d;
                Bundle bundle3 = new Bundle();
                String str3 = nativeBannerSmall.i;
                // Mirrors kind 13 with the fields swapped: i holds the unit name and c the
                // analytics instance.
                if (str3 != null) {
                    bundle3.putString("ad_unit_name", str3);
                    bundle3.putDouble("value", valueMicros3);
                    bundle3.putString("currency", adValue.getCurrencyCode());
                    FirebaseAnalytics firebaseAnalytics3 = nativeBannerSmall.c;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(firebaseAnalytics3);
                    firebaseAnalytics3.a(bundle3, "ad_paid_event");
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adUnitId");
                throw null;
            }
            default: {
                int i3;
                NativeLarge nativeLarge = (NativeLarge) obj;

                i3 = NativeLarge.c;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nativeLarge, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adValue, "adValue");
                double valueMicros4 = adValue.getValueMicros() / 1000000.0d;
                Bundle bundle4 = new Bundle();
                // Uses a fixed unit name string instead of a field, so only b is null-checked.
                bundle4.putString("ad_unit_name", "ca-app-pub-0000000000000000/0000000000");
                bundle4.putDouble("value", valueMicros4);
                bundle4.putString("currency", adValue.getCurrencyCode());
                FirebaseAnalytics firebaseAnalytics4 = nativeLarge.b;
                kotlin.jvm.internal.Intrinsics.checkNotNull(firebaseAnalytics4);
                firebaseAnalytics4.a(bundle4, "ad_paid_event");
                return;
            }
        }
    }

    /**
     * Both kinds pass the task result unchanged to the SelectorCallback in target and ignore any
     * return value.
     */
    @Override
    public final void onSuccess(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 7: {
                DocumentScanActivity.Companion documentScanCompanion = DocumentScanActivity.Companion;
                ((SelectorCallback) obj2).invoke(obj);
                return;
            }
            default: {
                int i;
                i = TextProcessorActivity.DEFAULT_VALUE;
                ((SelectorCallback) obj2).invoke(obj);
                return;
            }
        }
    }
}
