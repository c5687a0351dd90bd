/*
 * Routes many unrelated callback interfaces through one class, where each instance carries an
 * integer kind and an owner object. Some methods switch on kind to pick a branch, while the rest
 * ignore kind and cast owner to the single type they serve. The branches cover
 * permission-rationale dialogs, results from pickers and croppers, task completions, toolbar menu
 * clicks, remote-config task chaining, session-event encoding, and camera capture-session steps
 * that settle futures. The class holds no state of its own beyond the two final fields, and the
 * branches act by reading and changing the owner. A caller must build each instance with a kind
 * and owner whose types match the branch of the method the instance is registered for.
 */
package com.google.firebase.crashlytics.internal.concurrency;

import app.work.WorkHolder;

import app.callbacks.DispatchRunnable;

import app.ui.binding.ActivityViewBinding;

import androidx.camera.core.CameraLogger;
import androidx.camera.camera2.internal.CameraOperations;

import app.callbacks2.ActivityUpdateHandler;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.CaptureConfigItem;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.ConfigReader;
import androidx.camera.core.imagecapture.PendingCapture;
import androidx.camera.core.impl.ProcessorSurface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.canhub.cropper.CropImageActivity;
import com.google.firebase.crashlytics.internal.CropImageState;
import com.canhub.cropper.CropImageView;
import com.solmerel.signature.Activities.ScanSign.CameraActivity;
import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;
import com.solmerel.signature.NewUI.ImageOcrActivity;
import com.solmerel.signature.NewUI.ProtectPdf.ProtectPdfActivity;
import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity;
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import com.solmerel.signature.PDFTOOL.CropOrganizePDFActivity;
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity;
import com.solmerel.signature.PDFTOOL.RotatePDFPagesActivity;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.Utils.MyApplication;
import com.solmerel.signature.Utils.NullResultSupplier;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util.AppHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import app.imagestopdf.ImagePageAdapter;
import app.imagestopdf.ItemDragCallback;

import app.wrapper.ActivityResultHandler;
import app.wrapper.TaggedWrapper;

import androidx.camera.camera2.internal.CameraController;
import androidx.camera.camera2.internal.CameraSessionManager;
import androidx.camera.camera2.internal.CameraState;
import androidx.camera.camera2.internal.CameraUseCase;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.camera2.internal.CompleterCallback;
import androidx.camera.camera2.internal.MeteringRepeatingRunnable;
import androidx.camera.camera2.internal.ProcessingCaptureSession;
import androidx.camera.camera2.internal.ProcessingSession;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.AsyncFunction;

import androidx.camera.camera2.internal.SessionAction;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import androidx.camera.camera2.internal.CaptureOptionsBuilder;

import pdfview.LoadCallback;

import app.files.FileUtils;

import app.common.ImageCompressor;

import ads.config.AdsConfigLoader;

import tasks.TaskHelper;

import app.pages.CropRepeaterAdapter;

import androidx.camera.camera2.internal.ResultChecker;

import com.canhub.cropper.CropImageIntentChooser;

/**
 * One class serves many callback interfaces. Field kind selects the branch in methods that switch on
 * it, and owner is the object that branch acts on, cast to the type that branch expects. If the tag is
 * paired with a target of another type, the cast fails with a ClassCastException only when the
 * callback fires.
 */
public final class CallbackDispatcher implements Continuation, Deferred.DeferredHandler, SuccessContinuation, Transformer, OnCompleteListener, ActivityResultCallback, OnSuccessListener, Toolbar.OnMenuItemClickListener, ExplainReasonCallback, CallbackToFutureAdapter.Resolver, AsyncFunction, SessionAction {

    /**
     * Picks the branch in the methods that switch on it; a value with no case of its own falls to
     * that method's default branch, so, for example, any unlisted kind given to onActivityResult
     * runs the watermark branch.
     */
    public final int kind;

    /**
     * Held as Object and cast only when a callback runs; each branch reads fields of this object
     * or calls methods on it, so its runtime type must match the branch that kind selects.
     */
    public final Object owner;

    /**
     * Both values are final, so an instance serves one branch for its whole lifetime; nothing
     * checks the pairing here.
     */
    public CallbackDispatcher(int tag, Object target) {
        kind = tag;
        owner = target;
    }

    /**
     * Ignores kind and always treats owner as a CameraActivity, passing three resource strings and
     * the given permission list to the scope's rationale dialog.
     */
    @Override
    public void onExplainReason(ExplainScope scope, List images) {
        Context cameraActivity = (CameraActivity) owner;
        Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
        Intrinsics.checkNotNullParameter(scope, "scope");
        String message = cameraActivity.getString(2131951952);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String positiveLabel = cameraActivity.getString(2131952500);
        Intrinsics.checkNotNullExpressionValue(positiveLabel, "getString(...)");
        scope.showRequestReasonDialog(images, message, positiveLabel, cameraActivity.getString(2131951831));
    }

    /**
     * Kind 4 encodes a session event to UTF-8 bytes; any other kind treats owner as a
     * ProcessingCaptureSession, runs its start-up step and returns null.
     */
    public Object apply_2(Object object) {
        switch (kind) {
            case 4:
                SessionEvent event = (SessionEvent) object;
                // The static read and the getClass call on owner keep nothing; getClass throws if
                // owner is null, and reading the static field makes sure its class is initialised
                // before use.
                int i = EventGDTLogger.b;
                ((EventGDTLogger) owner).getClass();
                SessionEvents.a.getClass();
                // The encoder's string is logged at debug level and then returned as bytes, so
                // what the log shows is what gets sent.
                String encodedEvent = SessionEvents.b.encode(event);
                Intrinsics.checkNotNullExpressionValue(encodedEvent, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                Log.d("EventGDTLogger", "Session Event: ".concat(encodedEvent));
                byte[] bytes = encodedEvent.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;
            default:
                ProcessingCaptureSession session = (ProcessingCaptureSession) owner;
                Void unused = (Void) object;
                CaptureSession captureSession = session.captureSession;
                // Only a session still in SESSION_INITIALIZED proceeds; in any other state the
                // call does nothing, so a second delivery cannot start the processor again or
                // reissue queued work.
                if (session.sessionState == ProcessingCaptureSession.SessionState.SESSION_INITIALIZED) {
                    List<CaptureConfigItem> surfaces = session.sessionConfig.getSurfaces();
                    ArrayList processorSurfaceList = new ArrayList<>();
                    // Each configured surface is checked and cast to ProcessorSurface, and the new
                    // ProcessingSession wraps this list together with the capture session.
                    for (CaptureConfigItem surface : surfaces) {
                        AppHelpers.checkArgument("Surface must be SessionProcessorSurface", surface instanceof ProcessorSurface);
                        processorSurfaceList.add((ProcessorSurface) surface);
                    }
                    session.processingSession = new ProcessingSession(captureSession, processorSurfaceList);
                    CameraLogger.debug("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + session.id + ")");
                    // The processor is told the session started before the state moves on, and
                    // only after both steps are the capture and requests queued before start-up
                    // replayed.
                    session.sessionProcessor.onCaptureSessionStart();
                    session.sessionState = ProcessingCaptureSession.SessionState.ON_CAPTURE_SESSION_STARTED;
                    PendingCapture pendingCapture = session.pendingCapture;
                    if (pendingCapture != null) {
                        session.applyCapture(pendingCapture);
                    }
                    // The pending list is cleared after it is issued, so a later call cannot send
                    // the same requests again.
                    if (session.pendingRequests != null) {
                        session.issueRequests(session.pendingRequests);
                        session.pendingRequests = null;
                    }
                }
                return null;
        }
    }

    @Override
    public void onActivityResult(Object value) {
        Object target = owner;
        switch (kind) {
            case 6:
                Boolean permitted = (Boolean) value;
                int i = CropImageState.R;
                CropImageActivity cropActivity = (CropImageActivity) target;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(permitted, "it");
                // A grant makes the latest temporary uri the crop source; a denial, or a grant
                // with no such uri, cancels the crop.
                if (permitted) {
                    Uri cropUri = CropImageState.latestTmpUri(cropActivity);
                    if (cropUri == null) {
                        cropActivity.setResultCancel();
                    } else {
                        CropImageState.setCropImageUri(cropActivity, cropUri);
                        CropImageView cropImageView = CropImageState.cropImageView(cropActivity);
                        // If the crop view is not set up yet, the uri is still stored but no image
                        // load starts.
                        if (cropImageView != null) {
                            cropImageView.setImageUriAsync(cropUri);
                        }
                    }
                } else {
                    cropActivity.setResultCancel();
                }
                return;
            case 7:
                ActivityResult result = (ActivityResult) value;
                CropImageIntentChooser picker = (CropImageIntentChooser) target;
                Intrinsics.checkNotNullParameter(picker, "this$0");
                int resultCode = result.getResultCode();
                CropImageActivity cropHost = CropImageState.chooserHost(picker);
                // Any other code, including a cancel, goes to the same
                // path as a missing uri.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    // A null intent or intent data falls back to the chooser's stored camera uri;
                    // the crop is cancelled only if both are null.
                    Uri uri = intent != null ? intent.getData() : null;
                    if (uri == null) {
                        uri = CropImageState.cameraImgUri(picker);
                    }
                    if (uri == null) {
                        cropHost.setResultCancel();
                    } else {
                        CropImageState.setCropImageUri(cropHost, uri);
                        CropImageView cropImageView2 = CropImageState.cropImageView(cropHost);
                        if (cropImageView2 != null) {
                            cropImageView2.setImageUriAsync(uri);
                        }
                    }
                } else {
                    cropHost.setResultCancel();
                }
                return;
            case 9:
                Uri uri2 = (Uri) value;
                ProtectPdfActivity protectActivity = (ProtectPdfActivity) target;
                Intrinsics.checkNotNullParameter(protectActivity, "this$0");
                // A null uri leaves the screen as it is.
                if (uri2 != null) {
                    protectActivity.imageUri = uri2;
                    ((RelativeLayout) protectActivity.getBinding().secondLayout).setVisibility(View.GONE);
                    protectActivity.getBinding().firstContainer.setVisibility(View.VISIBLE);
                    ActivityViewBinding binding = protectActivity.getBinding();
                    String fileName = FileUtils.getFileName(protectActivity, protectActivity.imageUri);
                    binding.titleView.setText(fileName);
                    // The viewer opens at page 0 with swiping on and spacing 12; load completion
                    // is reported to this activity, and errors go to a separate listener object.
                    PDFView.PdfLoadBuilder builder = ((PDFView) protectActivity.getBinding().pdfView).fromUri(protectActivity.imageUri);
                    builder.defaultPage = 0;
                    builder.swipeEnabled = true;
                    builder.onLoadCompleteListener = new LoadCallback(protectActivity);
                    builder.spacing = 12;
                    builder.errorListener = new com.google.firebase.crashlytics.internal.send.SharedHelpers(14);
                    builder.load();
                }
                return;
            case 11:
                List uris = (List) value;
                ImageToPdfActivity imagesActivity = (ImageToPdfActivity) target;
                Intrinsics.checkNotNullParameter(imagesActivity, "this$0");
                Intrinsics.checkNotNullParameter(uris, "uris");
                Collection collection = (Collection) uris;
                // An empty pick changes nothing; otherwise the new uris are appended, so picks add
                // up, e.g. picking 2 images and then 3 leaves 5 pages.
                if (!collection.isEmpty()) {
                    ArrayList imageList = imagesActivity.imageUris;
                    imageList.addAll(collection);
                    // Two toolbar items are shown once at least one image is present.
                    imagesActivity.getBinding().toolbar.getMenu().findItem(2131361917).setVisible(true);
                    imagesActivity.getBinding().toolbar.getMenu().findItem(2131361902).setVisible(true);
                    ((RelativeLayout) imagesActivity.getBinding().addImageLayout).setVisibility(View.GONE);
                    imagesActivity.getBinding().contentLayout.setVisibility(View.VISIBLE);
                    ImagePageAdapter imagePageAdapter = imagesActivity.imageAdapter;
                    if (imagePageAdapter == null) {
                        // Kotlin's helper always throws for an unset property, so the throw null
                        // after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                        throw null;
                    }
                    // The adapter is given the activity's own list, not a copy, so it shows
                    // whatever imageUris holds at the next notify.
                    imagePageAdapter.uris = imageList;
                    imagePageAdapter.notifyDataSetChanged();
                    // One drag helper is attached, on the first non-empty pick; another would move a dragged page twice.
                    if (imagesActivity.dragHelper == null) {
                        // Drag moves are passed back to the activity through an
                        // ActivityResultHandler built with tag 21.
                        ItemDragCallback itemDragCallback = new ItemDragCallback(new ActivityResultHandler(21, imagesActivity));
                        imagesActivity.dragHelper = new ItemTouchHelper(itemDragCallback);
                        imagesActivity.dragHelper.attachToRecyclerView(imagesActivity.getBinding().recyclerView);
                    }
                }
                return;
            case 12:
                Uri uri3 = (Uri) value;
                PdfToImagesActivity pdfToImagesActivity = (PdfToImagesActivity) target;
                Intrinsics.checkNotNullParameter(pdfToImagesActivity, "this$0");
                // A null uri is ignored; otherwise the pdf is opened with an empty string as the
                // second argument.
                if (uri3 != null) {
                    pdfToImagesActivity.openPdf(uri3, "");
                }
                return;
            case 14:
                Uri uri4 = (Uri) value;
                CompressPDFActivity compressActivity = (CompressPDFActivity) target;
                Intrinsics.checkNotNullParameter(compressActivity, "this$0");
                // Here a null uri finishes the activity instead of leaving the screen open, and
                // setupControls runs only once pdfUri is set.
                if (uri4 != null) {
                    compressActivity.pdfUri = uri4;
                    compressActivity.setupControls();
                } else {
                    compressActivity.finish();
                }
                return;
            case 17:
                Uri uri5 = (Uri) value;
                RotatePDFPagesActivity rotateActivity = (RotatePDFPagesActivity) target;
                Intrinsics.checkNotNullParameter(rotateActivity, "this$0");
                // Same rule as the compress case: inputUri must be set before setupScreen runs,
                // and a null uri closes the screen.
                if (uri5 != null) {
                    rotateActivity.inputUri = uri5;
                    rotateActivity.setupScreen();
                } else {
                    rotateActivity.finish();
                }
                return;
            default:
                ActivityResult result2 = (ActivityResult) value;
                ImageWatermarkActivity watermarkActivity = (ImageWatermarkActivity) target;
                Intrinsics.checkNotNullParameter(watermarkActivity, "this$0");
                Intrinsics.checkNotNullParameter(result2, "result");
                // Any result code other than RESULT_OK returns without a toast.
                if (result2.getResultCode() == Activity.RESULT_OK) {
                    new BitmapFactory.Options();
                    Intent intent2 = result2.getData();
                    if (intent2 != null) {
                        // The image path is read from the recent_image_path string extra of the
                        // returned intent.
                        String imagePath = intent2.getStringExtra("recent_image_path");
                        try {
                            // lets the IOException that the image helper may throw be caught below
                            if (false) {
                                throw (IOException) null;
                            }
                            Bitmap compressImage = ImageCompressor.compressImage(imagePath);
                            // A null bitmap shows the same resource toast as a missing intent; an
                            // IOException is only printed and shows no toast.
                            if (compressImage != null) {
                                watermarkActivity.onBitmapSelected(compressImage);
                            } else {
                                Toast.makeText(watermarkActivity, watermarkActivity.getString(2131952254), Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(watermarkActivity, watermarkActivity.getString(2131952254), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }

    /**
     * Applies the session config again, but only while the session is OPENED; the check and the
     * apply both run under the session's lock, so the state cannot change between them.
     */
    public void resumeOpenedSession() {
        CaptureSession session = (CaptureSession) owner;
        synchronized (session.lock) {
            if (session.state == CaptureSession.SessionStateFlag.OPENED) {
                session.applySessionConfig(session.sessionConfig);
            }
        }
    }

    @Override
    public void handle(Provider appCheckTokenProviderProvider) {
        AndroidAppCheckTokenProvider androidAppCheckTokenProvider = (AndroidAppCheckTokenProvider) owner;
        androidAppCheckTokenProvider.getClass();
        InteropAppCheckTokenProvider interopAppCheckTokenProvider = (InteropAppCheckTokenProvider) appCheckTokenProviderProvider.get();
        androidAppCheckTokenProvider.b.set(interopAppCheckTokenProvider);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 20:
                CameraSessionManager sessionManager = (CameraSessionManager) owner;
                sessionManager.getClass();
                // The completer goes to a runnable on the session manager's executor, so the
                // config update runs there and not on the calling thread.
                sessionManager.executor.execute(new DispatchRunnable(24, sessionManager, completer));
                return "updateSessionConfigAsync";
            case 21:
                CameraController controller = (CameraController) owner;
                controller.getClass();
                // If the executor has been shut down, execute throws RejectedExecutionException;
                // the completer is then failed at once, so the future does not stay pending.
                try {
                    controller.executor.execute(new MeteringRepeatingRunnable(0, controller, completer));
                } catch (RejectedExecutionException e) {
                    completer.setException(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
                }
                return "isMeteringRepeatingAttached";
            default:
                CameraUseCase.Holder holder = (CameraUseCase.Holder) owner;
                CameraState cameraState = holder.useCase.cameraState;
                // An inactive camera fails the future at once; otherwise a one-shot request on the
                // camera's current template sets the precapture trigger key to 1, and a
                // CompleterCallback wrapping the completer is attached to it.
                if (!cameraState.active) {
                    completer.setException(new CameraOperations.OperationException("Camera is not active."));
                } else {
                    CaptureConfig.CaptureConfigBuilder builder = new CaptureConfig.CaptureConfigBuilder();
                    builder.template = cameraState.template;
                    builder.oneShot = true;
                    MutableConfig config = MutableConfig.create();
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    Integer trigger = 1;
                    config.insert(CaptureOptionsBuilder.keyOption(key), trigger);
                    builder.addOptions(new CaptureOptionsBuilder(ConfigReader.from(config)));
                    builder.addCallback(new CompleterCallback(completer));
                    cameraState.controller.submitRequests(Collections.singletonList(builder.build()));
                }
                // triggered is set on both paths, so the holder records an attempt even when the
                // camera was inactive.
                holder.captureResult.triggered = true;
                return "AePreCapture";
        }
    }

    @Override
    public void onComplete(Task task) {
        Object target = owner;
        switch (kind) {
            case 5:
                TaskHelper.Callback callback = (TaskHelper.Callback) target;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(task, "task");
                // The callback runs on success and on failure alike, so the caller goes on
                // whatever the task outcome.
                if (task.isSuccessful()) {
                    callback.onFinished();
                } else {
                    callback.onFinished();
                }
                return;
            case 10:
                AdsConfigLoader loader = (AdsConfigLoader) target;
                Intrinsics.checkNotNullParameter(task, "task");
                // Ads config is loaded only after a successful task; a failure ends here.
                if (task.isSuccessful()) {
                    loader.loadAdsConfig();
                }
                return;
            case 13:
                AutoSignActivity autoSignActivity = (AutoSignActivity) target;
                autoSignActivity.getClass();
                // Only a successful task replaces reviewInfo; on failure the activity keeps its
                // earlier value.
                if (task.isSuccessful()) {
                    autoSignActivity.reviewInfo = (ReviewInfo) task.getResult();
                }
                return;
            default:
                Intrinsics.checkNotNullParameter((StampMakerActivity) target, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    ReviewInfo result = (ReviewInfo) task.getResult();
                }
                return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Object target = owner;
        switch (kind) {
            case 15:
                CropOrganizePDFActivity cropActivity = (CropOrganizePDFActivity) target;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                if (menuItem != null) {
                    int itemId = menuItem.getItemId();
                    // One id leaves the screen; the other writes the cropped pages to a new pdf
                    // and opens it in the viewer.
                    if (itemId == 2131361915) {
                        cropActivity.exitScreen();
                    } else if (itemId == 2131361937) {
                        CropRepeaterAdapter cropRepeaterAdapter = cropActivity.cropAdapter;
                        // A missing adapter gives a null bitmap list, and the pdf is then written
                        // with no pages.
                        Iterable bitmaps = cropRepeaterAdapter != null ? cropRepeaterAdapter.bitmaps : null;
                        PdfDocument pdfDocument = new PdfDocument();
                        if (bitmaps != null) {
                            for (Bitmap bitmap : (Iterable<Bitmap>) bitmaps) {
                                // Each bitmap becomes one page sized to its own pixel width and
                                // height and drawn at the origin; every page is given page number
                                // 1.
                                PdfDocument.Page startPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create());
                                startPage.getCanvas().drawBitmap(bitmap, 0.0f, 0.0f, new Paint());
                                pdfDocument.finishPage(startPage);
                            }
                        }
                        try {
                            MyApplication.getInstance();
                            // The output folder is the application's root files path, created with
                            // mkdir if it does not exist.
                            File file = new File(MyApplication.getRootFilesPath(cropActivity) + "/");
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            // The name is the source file's name plus _crop.pdf, e.g. a source
                            // named scan gives scan_crop.pdf; FileOutputStream truncates an
                            // existing file of that name, so it is overwritten.
                            File file2 = new File(file, FileUtils.getFileName(cropActivity, cropActivity.sourceUri) + "_crop.pdf");
                            if (!file2.exists()) {
                                file2.createNewFile();
                            }
                            // A failed write deletes the partial file and rethrows, so the outer
                            // handler logs and toasts instead of opening the viewer.
                            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                                pdfDocument.writeTo(fileOutputStream);
                            } catch (IOException e) {
                                file2.delete();
                                throw e;
                            }
                            // The viewer opens only after a successful write and gets the file uri
                            // in the external_document_request_uri extra.
                            Intent intent = new Intent(cropActivity, PDFViewActivity.class);
                            intent.putExtra("external_document_request_uri", Uri.fromFile(file2));
                            cropActivity.startActivity(intent);
                        } catch (IOException e) {
                            Log.e("CropOrganizePDF", "Could not save cropped PDF", e);
                            Toast.makeText(cropActivity, "Could not save PDF", Toast.LENGTH_SHORT).show();
                        } finally {
                            // The document is closed on every path, including after an
                            // IOException.
                            pdfDocument.close();
                        }
                    }
                }
                return true;
            default:
                // Uses the same two item ids as the crop branch: one goes back, the other opens
                // the save dialog; any other id is ignored.
                OrganizePDFActivity organizeActivity = (OrganizePDFActivity) target;
                Intrinsics.checkNotNullParameter(organizeActivity, "this$0");
                if (menuItem != null) {
                    int itemId2 = menuItem.getItemId();
                    if (itemId2 == 2131361915) {
                        organizeActivity.onBackPressed();
                    } else if (itemId2 == 2131361937) {
                        organizeActivity.showSaveDialog();
                    }
                }
                return true;
        }
    }

    @Override
    public void onSuccess(Object object) {
        ((ActivityUpdateHandler) owner).invoke(object);
    }

    @Override
    public Object then(Task task) {
        ((Runnable) owner).run();
        return Tasks.forResult(null);
    }

    /**
     * Always builds the kind 10 pairing, which onComplete uses to load ads config after a
     * successful task.
     */
    public CallbackDispatcher(AdsConfigLoader listener, NullResultSupplier supplier) {
        kind = 10;
        owner = listener;
    }

    @Override
    public Task then(Object configMetadataClient) {
        switch (kind) {
            case 2:
                Void unused = (Void) configMetadataClient;
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) owner;
                Task<ConfigContainer> testResponse = remoteConfig.d.b();
                Task<ConfigContainer> entry = remoteConfig.e.b();
                // whenAllComplete completes once both tasks finish, even if one failed, and the
                // follow-up dispatcher receives both tasks, so it can read each one's outcome.
                Task tasks = Tasks.whenAllComplete(testResponse, entry);
                app.tasks.CallbackDispatcher callbackDispatcher = new app.tasks.CallbackDispatcher(5, remoteConfig, testResponse, entry);
                return tasks.continueWithTask(remoteConfig.c, callbackDispatcher);
            default:
                ConfigContainer testResponse2 = (ConfigContainer) configMetadataClient;
                int[] k = ConfigFetchHandler.k;
                // The incoming container is ignored. The chain always continues with the fetch
                // response held in owner.
                return Tasks.forResult((ConfigFetchHandler.FetchResponse) owner);
        }
    }

    @Override
    public ListenableFuture apply(Object configMetadataClient) {
        Void unused = (Void) configMetadataClient;
        ResultChecker checker = new ResultChecker(19);
        long maxSessionIdleDuration = CameraUseCase.SessionTask.TIMEOUT;
        CameraSessionManager sessionManager = ((CameraUseCase.SessionTask) owner).sessionManager;
        CameraUseCase.TimedCallback captureSessionCallback = new CameraUseCase.TimedCallback(maxSessionIdleDuration, checker);
        sessionManager.addSessionCallback(captureSessionCallback);
        return captureSessionCallback.future;
    }
}
