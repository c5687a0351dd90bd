/*
 * Routes callbacks from several unrelated APIs through one small class: Firebase deferred
 * components and tasks, activity results, toolbar menus, camera capture futures and image sources,
 * and dialog buttons. Each instance holds a fixed kind and a target object, and each interface
 * method either switches on kind to pick one behaviour or ignores kind entirely. The chosen branch
 * casts target to the type it needs, so kind and target must be paired correctly at construction,
 * or the cast fails with ClassCastException when the callback fires. Both fields are final, so an
 * instance never changes role after it is built.
 */
package com.google.firebase.crashlytics.internal;

import ads.config.AdsConfigLoader;
import app.ui.binding.AddPdfPageNumbersBinding;
import binding.PdfToImagesBinding;
import app.callbacks2.SelectorCallback;
import androidx.camera.camera2.internal.CaptureCallback;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.camera2.internal.SessionRelease;
import androidx.camera.camera2.internal.ZslController;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.imagecapture.CaptureState;
import androidx.camera.core.impl.LatestImageSource;
import app.callbacks.CharacteristicReader;
import androidx.camera.camera2.internal.ResultChecker;
import app.util.AppHelpers;
import androidx.camera.camera2.internal.compat.CharacteristicsHolder;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import dashboard.DashboardCallback;
import ui.editor.ConfirmDialog;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.camera.core.impl.utils.futures.CaptureFutures;
import com.google.common.base.Function;
import kotlin.jvm.internal.Intrinsics;
import listeners.CacheKind;
import androidx.camera.core.CameraLogger;
import model.DashboardItem;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.ActivityResultCallback;
import app.review.ReviewHelper;
import app.ui.DispatchRunnable;
import app.listeners.IndexListener;
import state.AppState;
import app.sticker.ShadowStyle;
import app.sticker.Sticker;
import app.sticker.StickerText;
import tasks.LoadCompleteRunnable;
import app.pool.ReaderHelpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.ImageProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.solmerel.signature.R;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.ImageDetails_Activity;
import com.solmerel.signature.Activities.ToolsActivity;
import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;
import com.solmerel.signature.DocumentViewer.DocumentViewerActivity;
import com.solmerel.signature.ImranEditor.sticker.StickerView;
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity;
import com.solmerel.signature.NewUI.ImageOcrActivity;
import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity;
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements many single-method interfaces so one instance can be handed to whichever API expects
 * a callback. A caller passes it where the interface matching its kind is required. Methods such
 * as onLatestImage, create, onMenuItemClick, onSelected, apply, onDialogButtonClick and
 * getCharacteristic do not read kind at all.
 */
public final class ActionDispatcher
    implements Deferred.DeferredHandler,
        Continuation,
        ComponentFactory,
        OnCompleteListener,
        ActivityResultCallback,
        OnSuccessListener,
        Toolbar.OnMenuItemClickListener,
        IndexListener,
        CacheKind,
        CharacteristicReader,
        Function,
        CallbackToFutureAdapter.Resolver,
        LatestImageSource.Listener {
  /**
   * Selects the branch in the switching methods. Shown branches use 0, 1, 2, 3, 7, 8, 9, 10, 12,
   * 14, 20, 24, 25 and 26, and any other value falls into that method's default branch.
   */
  public final int kind;
  /**
   * Object the callback acts on. Its runtime type must match what the selected branch casts it to.
   */
  public final Object target;

  public ActionDispatcher(int kind, final Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override // listeners.CacheKind
  public void onLoadComplete(int count) {
    // Read once so every branch casts the same reference.
    Object obj = this.target;
    switch (this.kind) {
      case 14:
        {
          int code = PdfToImagesActivity.DEFAULT_CODE;
          PdfToImagesActivity activity = (PdfToImagesActivity) obj;
          // Throws at once if the captured activity is null, before any view is touched.
          Intrinsics.checkNotNullParameter(activity, "this$0");
          PdfToImagesBinding binding = activity.getBinding();
          Locale locale = Locale.getDefault();
          String string = activity.getString(2131952534);
          Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
          // The one-element array is the varargs for a single placeholder in the localized
          // template; with 12 pages the template's placeholder is filled with 12. The count comes
          // from the activity's PDF view.
          String text =
              String.format(
                  locale,
                  string,
                  Arrays.copyOf(
                      new Object[] {Integer.valueOf(activity.getPdfView().getPageCount())}, 1));
          binding.pageCountText.setText(text);
          return;
        }
      default:
        {
          int code = CompressPDFActivity.DEFAULT_CODE;
          Activity activity = (CompressPDFActivity) obj;
          Intrinsics.checkNotNullParameter(activity, "this$0");
          // The follow-up work is posted to the main thread, because this callback may arrive on
          // another thread; Activity.runOnUiThread runs it immediately if the caller is already on
          // the main thread.
          activity.runOnUiThread(new LoadCompleteRunnable());
          return;
        }
    }
  }

  /**
   * Runs when the deferred provider becomes available. Kind 0 hands the crashlytics listener to
   * the provided remote-config interop object; any other kind stores the provided auth provider
   * into the token provider through its field's set call.
   */
  @Override // com.google.firebase.inject.Deferred.DeferredHandler
  public void handle(Provider provider) {
    int i = this.kind;
    Object obj = this.target;
    switch (i) {
      case 0:
        {
          CrashlyticsRemoteConfigListener crashlyticsRemoteConfigListener =
              (CrashlyticsRemoteConfigListener) obj;
          ((FirebaseRemoteConfigInterop) provider.get())
              .a(crashlyticsRemoteConfigListener);
          Logger.a.b(
              "Registering RemoteConfig Rollouts subscriber", null);
          return;
        }
      default:
        AndroidAuthTokenProvider androidAuthTokenProvider =
            (AndroidAuthTokenProvider) obj;
        // Calling getClass on the cast target throws NullPointerException if the target is null,
        // before provider.get is called.
        androidAuthTokenProvider.getClass();
        InternalAuthProvider internalAuthProvider =
            (InternalAuthProvider) provider.get();
        androidAuthTokenProvider.b.set(internalAuthProvider);
        return;
    }
  }

  /**
   * Kind 1 returns Boolean true only when the report task succeeded. Kind 2 releases a latch and
   * returns null. Kind 3 runs a Callable and returns its value. Any other kind handles an
   * activated remote-config task. Exceptions thrown here fail the Task produced by the
   * continuation.
   */
  @Override // com.google.android.gms.tasks.Continuation
  public Object then(final Task task) throws Exception {
    boolean zIsSuccessful;
    int i = this.kind;
    Object obj = this.target;
    switch (i) {
      case 1:
        {
          final SessionReportingCoordinator sessionReportingCoordinator =
              (SessionReportingCoordinator) obj;
          sessionReportingCoordinator.getClass();
          if (task.isSuccessful()) {
            CrashlyticsReportWithSessionId crashlyticsReportWithSessionId =
                (CrashlyticsReportWithSessionId) task.getResult();
            Logger.a.b(
                "Crashlytics report successfully enqueued to DataTransport: "
                    + crashlyticsReportWithSessionId.c(),
                null);
            File filesDir = crashlyticsReportWithSessionId.b();
            // A failed delete is logged but still counts as success, since the report itself was
            // enqueued.
            if (filesDir.delete()) {
              Logger.a.b(
                  "Deleted report file: " + filesDir.getPath(), null);
            } else {
              Logger.a.f(
                  "Crashlytics could not delete report file: " + filesDir.getPath(), null);
            }
            zIsSuccessful = true;
            return zIsSuccessful;
          }
          // The task's own exception is logged with the message, and false becomes the
          // continuation's result.
          Logger.a.f(
              "Crashlytics report could not be enqueued to DataTransport",
              task.getException());
          zIsSuccessful = false;
          return zIsSuccessful;
        }
      case 2:
        ExecutorService executorService = Utils.a;
        CountDownLatch countDownLatch = (CountDownLatch) obj;
        // Releases one count of the latch so that a thread blocked in await can continue once the
        // earlier task has completed. The task's result and exception are not inspected.
        countDownLatch.countDown();
        return null;
      case 3:
        // The task result is ignored; the Callable decides the continuation's value.
        return ((Callable) obj).call();
      default:
        FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) obj;
        firebaseRemoteConfig.getClass();
        if (task.isSuccessful()) {
          ConfigCacheClient configCacheClient = firebaseRemoteConfig.d;
          // Field c is replaced by an already-completed task with a null result while holding the
          // client's monitor, so other code synchronized on the client never sees a half-written
          // value.
          synchronized (configCacheClient) {
          configCacheClient.c = Tasks.forResult(null);
          }
          configCacheClient.b.a();
          ConfigContainer configContainer = (ConfigContainer) task.getResult();
          // A null container is logged and still returns true, because the task itself succeeded.
          if (configContainer != null) {
            JSONArray   jSONArray2 = configContainer.d;
            FirebaseABTesting firebaseABTesting = firebaseRemoteConfig.b;
            if (firebaseABTesting != null) {
              // Parse and A/B testing failures are only logged, so rollout subscribers are still
              // notified below.
              try {
                firebaseABTesting.replaceAllExperiments(FirebaseRemoteConfig.b(jSONArray2));
              } catch (JSONException e3) {
                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e3);
              } catch (AbtException e4) {
                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e4);
              }
            }
            RolloutsStateSubscriptionsHandler rolloutsStateSubscriptionsHandler = firebaseRemoteConfig.l;
            try {
              // The rollouts state is built once and shared by every subscriber. If building it
              // throws FirebaseRemoteConfigException, no subscriber is notified and the method
              // still returns true.
              final RolloutsState rolloutsStateA = rolloutsStateSubscriptionsHandler.b.a(configContainer);
              Iterator it = rolloutsStateSubscriptionsHandler.d.iterator();
              while (it.hasNext()) {
                final RolloutsStateSubscriber rolloutsStateSubscriber = (RolloutsStateSubscriber) it.next();
                // Each subscriber is notified through executor c rather than inline, so slow
                // subscribers do not hold up this continuation.
                rolloutsStateSubscriptionsHandler.c.execute(new DispatchRunnable(13, rolloutsStateSubscriber, rolloutsStateA));
              }
            } catch (FirebaseRemoteConfigException e5) {
              Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e5);
            }
          } else {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
          }
          zIsSuccessful = true;
        } else {
          // A failed activation task yields false. Its exception is not rethrown here.
          zIsSuccessful = false;
        }
        return zIsSuccessful;
    }
  }

  /**
   * Kind 10 passes the task result to the OCR selector callback. Any other kind passes it to the
   * dashboard callback unchanged.
   */
  @Override // com.google.android.gms.tasks.OnSuccessListener
  public void onSuccess(Object obj) {
    switch (this.kind) {
      case 10:
        {
          int code = ImageOcrActivity.DEFAULT_CODE;
          ((SelectorCallback) this.target).invoke(obj);
          return;
        }
      default:
        {
          ArrayList<DashboardItem> dashboardItems = Dashboard_Activity.dashboardItems;
          ((DashboardCallback) this.target).accept(obj);
          return;
        }
    }
  }

  /**
   * Kinds 8 and 9 receive a picked Uri, which is null when nothing was picked. Kind 20 and the
   * default receive an ActivityResult from a launched activity.
   */
  @Override // androidx.activity.result.ActivityResultCallback
  public void onActivityResult(Object obj) {
    switch (this.kind) {
      case 8:
        int i =
            CropImageState.R;
        CropImageActivity cropImageActivity = (CropImageActivity) this.target;
        Intrinsics.checkNotNullParameter(cropImageActivity, "this$0");
        // A null Uri means the pick was cancelled, so the crop activity finishes with a cancelled
        // result instead of loading.
        if (((Uri) obj) == null) {
          cropImageActivity.setResultCancel();
        } else {
          Uri uri2 = (Uri) obj;
          CropImageState.setCropImageUri(cropImageActivity, uri2);
          CropImageView cropImageView = CropImageState.cropImageView(cropImageActivity);
          // The crop view may be null when the layout is not ready; the Uri is still stored so it
          // can be used later.
          if (cropImageView != null) {
            cropImageView.setImageUriAsync(uri2);
          }
        }
        break;
      case 9:
        Uri uri =
            (Uri) obj;
        int i2 =
            AddPdfPageNumbersActivity.DEFAULT_CODE;
        AddPdfPageNumbersActivity addPdfPageNumbersActivity = (AddPdfPageNumbersActivity) this.target;
        Intrinsics.checkNotNullParameter(addPdfPageNumbersActivity, "this$0");
        // A null Uri leaves the placeholder showing. Otherwise the placeholder is hidden,
        // the content is shown and the pages load in a coroutine.
        if (uri != null) {
          AddPdfPageNumbersBinding addPdfPageNumbersBinding = addPdfPageNumbersActivity.binding;
          Intrinsics.checkNotNull(addPdfPageNumbersBinding);
          addPdfPageNumbersBinding.placeholderLayout.setVisibility(View.GONE);
          AddPdfPageNumbersBinding addPdfPageNumbersBinding2 = addPdfPageNumbersActivity.binding;
          Intrinsics.checkNotNull(addPdfPageNumbersBinding2);
          addPdfPageNumbersBinding2.contentLayout.setVisibility(View.VISIBLE);
          // pdfUri is assigned before the launch, so anything the coroutine reads from the
          // activity already sees the new Uri.
          addPdfPageNumbersActivity.pdfUri = uri;
          CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
          // The loader runs in a scope created here on the main dispatcher, with default start, so
          // it begins as soon as the main thread is free.
          BuildersKt.launch(
              CoroutineScopeKt.CoroutineScope((Dispatchers.getMain())), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new com.solmerel.signature.NewUI.ContentLoadCoroutine(addPdfPageNumbersActivity).invoke((kotlin.coroutines.Continuation) continuation));
        }
        break;
      case 20:
        {
          ActivityResult launchResult =
              (ActivityResult) obj;
          int i3 = ToolsActivity.DEFAULT_CODE;
          ToolsActivity activity = (ToolsActivity) this.target;
          Intrinsics.checkNotNullParameter(activity, "this$0");
          Intrinsics.checkNotNullParameter(launchResult, "result");
          // Any other result code leaves the tools screen open.
          if (launchResult.getResultCode() == Activity.RESULT_OK) {
            // Finishing after starting the viewer removes the tools screen from the back stack.
            activity.startActivity(new Intent(activity, (Class<?>) DocumentViewerActivity.class));
            activity.finish();
          }
          break;
        }
      default:
        ActivityResult launchResult =
            (ActivityResult) obj;
        int i4 =
            ImageWatermarkActivity.DEFAULT_CODE;
        ImageWatermarkActivity imageWatermarkActivity = (ImageWatermarkActivity) this.target;
        Intrinsics.checkNotNullParameter(imageWatermarkActivity, "this$0");
        Intrinsics.checkNotNullParameter(launchResult, "result");
        // Only RESULT_OK is handled. Other result codes show nothing and leave the current image
        // in place.
        if (launchResult.getResultCode() == Activity.RESULT_OK) {
          Intent intent = launchResult.getData();
          if (intent != null) {
            String stringExtra = intent.getStringExtra("recent_image_path");
            Uri uri3 = Uri.parse(stringExtra);
            Intrinsics.checkNotNullExpressionValue(uri3, "parse(...)");
            try {
              String strTag = AppState.tag;
              // The bitmap is decoded synchronously on the calling thread. An IOException from the
              // resolver is only printed, and no toast is shown for it.
              Bitmap bitmap = MediaStore.Images.Media.getBitmap(imageWatermarkActivity.getContentResolver(), uri3);
              if (bitmap != null) {
                imageWatermarkActivity.onBitmapSelected(bitmap);
              } else {
                // The same toast is shown for an undecodable image and for a missing result
                // Intent.
                Toast.makeText(imageWatermarkActivity, imageWatermarkActivity.getString(2131952254), Toast.LENGTH_SHORT).show();
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
          } else {
            Toast.makeText(imageWatermarkActivity, imageWatermarkActivity.getString(2131952254), Toast.LENGTH_SHORT).show();
          }
        }
        break;
    }
  }

  /**
   * Ignores kind. Takes the newest frame from the source and buffers it for zero-shutter-lag
   * capture. acquireLatestImage returns null when there is no new frame, and that case is skipped.
   */
  @Override // capture.LatestImageSource.Listener
  public void onLatestImage(LatestImageSource source) {
    ZslController zslController = (ZslController) this.target;
    zslController.getClass();
    try {
      ImageProxy imageProxy = source.acquireLatestImage();
      if (imageProxy != null) {
        zslController.imageBuffer.enqueue(imageProxy);
      }
    } catch (IllegalStateException e) {
      CameraLogger.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
    }
  }

  /**
   * Each branch stores or wires the completer somewhere that will finish the future later, and
   * returns a tag string that labels the future for debugging.
   */
  @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
  public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    switch (this.kind) {
      case 24:
        // The callback keeps the completer, so the still capture's outcome, reported through the
        // builder's callbacks, completes the future.
        CaptureCallback captureCallback = new CaptureCallback(completer);
        CaptureConfig.CaptureConfigBuilder captureConfigBuilder = (CaptureConfig.CaptureConfigBuilder) this.target;
        captureConfigBuilder.addCaptureCallback(captureCallback);
        return "submitStillCapture";
      case 25:
        ((CaptureSession.Waiter) this.target).completer = completer;
        return "waitFor3AResult";
      case 26:
        ((CaptureSession.Controller) this.target).session.torchControl.enableTorch(completer, true);
        return "TorchOn";
      default:
        SessionRelease sessionRelease = (SessionRelease) this.target;
        // The check and the assignment happen under the same lock, so two release requests cannot
        // both see a null completer. The state check requires that no earlier release has attached
        // one.
        synchronized (sessionRelease.lock) {
          AppHelpers.checkState("Release completer expected to be null", sessionRelease.completer == null);
          sessionRelease.completer = completer;
          return "Release[session=" + sessionRelease + "]";
        }
    }
  }

  /**
   * Kinds 7 and the default store a ReviewInfo on success. On failure the previously held value
   * stays unchanged, which is null if none was ever stored. Kind 12 reloads the ads config whether
   * or not the task succeeded.
   */
  @Override // com.google.android.gms.tasks.OnCompleteListener
  public void onComplete(Task task) {
    int i = this.kind;
    Object obj = this.target;
    switch (i) {
      case 7:
        ReviewHelper reviewHolder = (ReviewHelper) obj;
        Intrinsics.checkNotNullParameter(reviewHolder, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
          reviewHolder.reviewInfo = (ReviewInfo) task.getResult();
          break;
        }
        break;
      case 12:
        AdsConfigLoader adsConfigLoader = (AdsConfigLoader) obj;
        Intrinsics.checkNotNullParameter(adsConfigLoader, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        // The task's success and result are not read; only its completion triggers the reload.
        adsConfigLoader.loadAdsConfig();
        break;
      default:
        int i2 = ManualActivity.defaultIndex;
        ManualActivity manualActivity = (ManualActivity) obj;
        Intrinsics.checkNotNullParameter(manualActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
          manualActivity.reviewInfo = (ReviewInfo) task.getResult();
          break;
        }
        break;
    }
  }

  @Override // com.google.firebase.components.ComponentFactory
  public Object create(ComponentContainer componentContainer) {
    // The stored Qualified value and the container are passed to RemoteConfigRegistrar.a, and its
    // result is returned as the component.
    return RemoteConfigRegistrar.a((Qualified) this.target, componentContainer);
  }

  /**
   * Ignores kind. Returns true on every path, including ids other than the two handled, so the
   * toolbar treats each click as consumed.
   */
  @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
  public boolean onMenuItemClick(MenuItem menuItem) {
    int DEFAULT_INDEX =
        ImageToPdfActivity.DEFAULT_INDEX;
    ImageToPdfActivity activity =
            (ImageToPdfActivity) target;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    int itemId = menuItem.getItemId();
    ArrayList<Uri> arrayList;
    if (itemId == R.id.add_image) {
      PickVisualMediaRequest pickRequest = new PickVisualMediaRequest.Builder().build();
      activity.pickImagesLauncher.launch(pickRequest);
    } else if (itemId == R.id.convert_to_pdf) {
      arrayList = activity.imageUris;
      // With no images chosen, a toast is shown and no file or folder is created.
      if (arrayList.isEmpty()) {
        Toast.makeText(activity, 2131952776, Toast.LENGTH_SHORT).show();
      } else {
        final String outputDir =
        MyApplication.getOutputDirectory(activity);
        File file = new File(outputDir, ReaderHelpers.appendTwo(new StringBuilder(), activity.outputName, ".pdf"));
        int i2 =
          1;
        // Pick the first free name: "name(1).pdf", "name(2).pdf", ... (or without extension for a folder)
        if (activity.getBinding().mergeSwitch.isChecked()) {
          while (file.exists()) {
            file = new File(outputDir, activity.outputName + "(" + i2 + ").pdf");
            i2++;
          }
        } else {
          while (file.exists() || new File(outputDir, kotlin.io.FilesKt.getNameWithoutExtension(file)).exists()) {
            file = new File(outputDir, activity.outputName + "(" + i2 + ")");
            i2++;
          }
        }
        if (activity.getBinding().mergeSwitch.isChecked()) {
          PDDocument document =
          new PDDocument();
          // All images go into one document using the activity's current page size, margin and
          // orientation.
          activity.addImagesToDocument(arrayList, document, activity.pageSize, activity.margin, activity.orientation);
          String absolutePath = file.getAbsolutePath();
          Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
          // A failed save shows a short toast, and the viewer is not opened.
          try {
            // If saving fails, the finally block still closes the document before the early
            // return.
            document.save(absolutePath);
          } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
            return true;
          } finally {
            try {
              document.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          Intent intent = new Intent(activity, (Class<?>) PDFViewActivity.class);
          intent.putExtra("external_document_request_uri", Uri.fromFile(file));
          activity.startActivity(intent);
        } else {
          final File file2 =
          new File(outputDir, kotlin.io.FilesKt.getNameWithoutExtension(file));
          int i3 = 0;
          for (Object obj : arrayList) {
            int i4 = i3 + 1;
            // Guards the running index against int overflow, in the manner of Kotlin's indexed
            // loops. i4 is the 1-based page number used in file names.
            if (i3 < 0) {
              kotlin.collections.CollectionsKt.throwIndexOverflow();
              throw null;
            }
            Uri uri = (Uri) obj;
            PDDocument document =
            new PDDocument();
            activity.addImagesToDocument(kotlin.collections.CollectionsKt.listOf(uri), document, activity.pageSize, activity.margin, activity.orientation);
            if (!file2.exists())
              file2.mkdir();
            // One file per image in the folder; the viewer opens the last one written.
            file = new File(file2, activity.outputName + "_" + i4 + ".pdf");
            String absolutePath2 = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
            try {
              // A failed save for one image is printed and the loop moves on to the remaining
              // images.
              document.save(absolutePath2);
            } catch (IOException e2) {
              e2.printStackTrace();
            } finally {
              try {
                document.close();
              } catch (IOException e2) {
                e2.printStackTrace();
              }
            }
            i3 = i4;
          }
          // Only the folder branch clears this flag; the merged branch leaves it unchanged.
          AppState.refreshNeeded =
              false;
          Intent intent2 = new Intent(activity, (Class<?>) PDFViewActivity.class);
          intent2.putExtra("external_document_request_uri", Uri.fromFile(file));
          activity.startActivity(intent2);
        }
      }
    }
    return true;
  }

  /**
   * Ignores kind. The index is applied as the shadow color of the selected text sticker. Nothing
   * changes when there are no stickers or when the current sticker is not text, including when
   * none is selected, because instanceof is false for null.
   */
  @Override // app.listeners.IndexListener
  public void onSelected(int i) {
    AutoSignActivity autoSignActivity = (AutoSignActivity) this.target;
    StickerView stickerView = autoSignActivity.editorView.getStickerView();
    if (stickerView.getStickerCount() > 0) {
      Sticker currentSticker = stickerView.getCurrentSticker();
      if (currentSticker instanceof StickerText) {
        StickerText stickerText = (StickerText) currentSticker;
        ShadowStyle shadowStyle = stickerText.shadow;
        shadowStyle.color = i;
        // The style is applied again through setShadow, and the sticker is passed back to the
        // view, because only changing the field may not update what the view draws.
        stickerText.setShadow(shadowStyle);
        stickerView.updateSticker(currentSticker);
        stickerView.invalidate();
      }
    }
    // Redraws even when nothing changed, so the view reflects the current state after every pick.
    autoSignActivity.editorView.getStickerView().invalidate();
  }

  /**
   * Ignores kind. Given TRUE, it registers a waiter on the holder's result listeners with the
   * holder's timeout and returns the waiter's future. FALSE or null returns the shared empty
   * future, since Boolean.TRUE.equals(null) is false.
   */
  @Override // com.google.common.base.Function
  public ListenableFuture apply(Object obj) {
    Boolean value = (Boolean) obj;
    CaptureSession.Holder holder = (CaptureSession.Holder) this.target;
    ListenableFuture future;
    if (Boolean.TRUE.equals(value)) {
      long waitTimeout = holder.waitTimeout;
      ResultChecker resultChecker = new ResultChecker(17);
      Set<CaptureState> trackedStates = CaptureSession.trackedStates;
      CaptureSession.Waiter waiter = new CaptureSession.Waiter(waitTimeout, resultChecker);
      // The waiter must be registered before its future is returned, so capture results that
      // arrive afterwards reach it.
      holder.resultListeners.addListener(waiter);
      future = waiter.future;
    } else {
      future = CaptureFutures.EmptyFutureHolder.future;
    }
    return future;
  }

  /**
   * Button 1 deletes the image file, button 2 closes the screen, button 3 dismisses the dialog,
   * and any other value does nothing.
   */
  public void onDialogButtonClick(ConfirmDialog confirmDialog, int i) {
    ImageDetails_Activity imageDetails_Activity  =(ImageDetails_Activity) this.target;
    if (i != 1) {
      int code = ImageDetails_Activity.DEFAULT_CODE;
      if (i == 2) {
        imageDetails_Activity.finish();
      } else {
        imageDetails_Activity.getClass();
        if (i == 3) {
          confirmDialog.dismiss();
        }
      }
    } else if (imageDetails_Activity.imageUrl != null) {
      if (new File(Uri.parse(imageDetails_Activity.imageUrl).getPath()).delete()) {
        imageDetails_Activity.setResult(Activity.RESULT_OK);
        imageDetails_Activity.finish();
      } else {
        Toast.makeText(imageDetails_Activity.getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
      }
    }
  }

  /**
   * Ignores kind. Reads the key from the characteristics holder, returning whatever the holder
   * returns.
   */
  @Override // app.callbacks.CharacteristicReader
  public Object getCharacteristic(CameraCharacteristics.Key key) {
    return ((CharacteristicsHolder) this.target).get(key);
  }

  /**
   * Builds a kind 24 instance whose target is the capture config builder, so attachCompleter adds
   * the capture callback to this builder.
   */
  public ActionDispatcher(CaptureSession.Holder holder, CaptureConfig.CaptureConfigBuilder captureConfigBuilder) {
    this.kind = 24;
    this.target = captureConfigBuilder;
  }
}
