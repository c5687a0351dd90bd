/*
 * Defers one small piece of work: it stores an action code with a target and an argument, and
 * run() switches on the code. Each case casts both objects to the types that case expects, then
 * forwards to one callback or does a short task. Instances are built with a code and handed to an
 * executor or handler to run later. Case 6 creates a second instance with code 7, so the error is
 * delivered on the request's own executor. Codes outside 0–26 fall to the default branch, which
 * releases a Surface and a SurfaceTexture.
 */
package app.callbacks;

import ads.AdShownCallback;

import ads.AdManager;

import base.AuthRequestTask;
import app.conversion.BaseMultipartRequest;

import androidx.camera.core.imagecapture.CaptureListener;
import androidx.camera.core.imagecapture.PictureRequest;
import androidx.camera.core.imagecapture.RequestTracker;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.camera.camera2.internal.ControlSession;
import androidx.camera.camera2.internal.SequenceResolver;

import androidx.camera.core.CancelableTask;
import androidx.camera.core.CaptureController;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.processing.OutputEvent;
import androidx.camera.core.SurfaceResult;
import androidx.camera.core.TransformationInfo;

import app.ui.binding.BaseProgressLayoutBinding;

import androidx.camera.core.impl.utils.IndexedRunnable;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import androidx.camera.core.impl.CaptureOutcome;
import androidx.camera.core.impl.SessionCallback;

import androidx.core.content.res.ResourcesCompat;

import fragment.EffectsController;
import fragment.EffectsRunner;
import fragment.TransitionUtil;

import androidx.core.util.Consumer;

import androidx.camera.core.impl.utils.futures.Futures;

import androidx.camera.view.StreamObserver;

import profile.ContextTask;

import androidx.camera.core.processing.FrameProcessor;
import androidx.camera.core.processing.SurfaceOutput;
import androidx.camera.core.processing.SurfaceCleanup;
import androidx.camera.core.processing.TextureRenderer;

import androidx.camera.core.impl.utils.ThreadChecks;

import androidx.camera.core.impl.utils.Checks;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import androidx.camera.view.PreviewView$a;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.solmerel.signature.Activities.Main_Activity;
import com.solmerel.signature.Activities.ScanSign.CameraActivity;
import com.solmerel.signature.doc2pdf.Pdf2DocActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.ImageDownload;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.HashSet;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several small callbacks, selected by {@link #action}, on two stored objects.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case run() takes; codes 0 to 26 each have their own case, and any other value
     * reaches the default release branch.
     */
    public final int action;
    /**
     * Receiver of the action; its runtime type must match what the chosen case casts to, or run()
     * throws ClassCastException.
     */
    public final Object target;
    /**
     * Value handed to the target; like the target, its required type depends on the action code.
     */
    public final Object argument;

    /**
     * No checks are made here, so a wrong pairing of code and objects only fails when run()
     * executes.
     */
    public DispatchRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Case 0 drops the finished future from the owner's pending collection, so the
                // owner stops tracking it.
                PendingFuturesOwner controller = (PendingFuturesOwner) this.target;
                controller.pendingFutures.remove((ListenableFuture) this.argument);
                break;
            case 1:
                ((StreamObserver) this.target).attachCompleter((CallbackToFutureAdapter.Completer) this.argument);
                break;
            case 2:
                ((CancelableTask.TransformationListener) this.target).onTransformation((TransformationInfo) this.argument);
                break;
            case 3:
                // Case 3 wraps the surface in a SurfaceResult with status code 3 before handing it
                // to the consumer.
                SurfaceResult result = new SurfaceResult(3, (Surface) this.argument);
                ((Consumer) this.target).accept(result);
                break;
            case 4:
                int DUMMY_INDEX = Pdf2DocActivity.DUMMY_INDEX;
                Pdf2DocActivity Pdf2DocActivity = (Pdf2DocActivity) this.target;
                // Each Kotlin null check throws right away if the captured activity or name is
                // null, before any UI is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(Pdf2DocActivity, "this$0");
                String documentName = (String) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentName, "$documentName");
                BaseProgressLayoutBinding binding = Pdf2DocActivity.getBinding();
                // Formats the string resource with the document name and shows it in the status
                // text of the activity's binding.
                String string = Pdf2DocActivity.getString(2131953019, documentName);
                binding.statusText.setText(string);
                break;
            case 5: {
                // Case 5 must run on the main thread. For an aborted tracker it does nothing;
                // otherwise it marks the request complete and delivers the image on the request's
                // callback executor.
                RequestTracker tracker = ((CaptureListener) this.target).tracker;
                ThreadChecks.checkMainThread();
                if (!tracker.aborted) {
                    // Enforces the call order: throws IllegalStateException if the capture
                    // signal's future has not completed yet.
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", tracker.captureSignal.future.isDone());
                    tracker.markComplete();
                    PictureRequest request = tracker.request;
                    Executor executor = request.callbackExecutor();
                    androidx.camera.core.c_2 image = (androidx.camera.core.c_2) this.argument;
                    executor.execute(new IndexedRunnable(12, request, image));
                }
                break;
            }
            case 6: {
                // Case 6 makes the same thread, abort and order checks as case 5, but delivers an
                // exception instead of an image.
                RequestTracker tracker = ((CaptureListener) this.target).tracker;
                ThreadChecks.checkMainThread();
                if (!tracker.aborted) {
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", tracker.captureSignal.future.isDone());
                    tracker.markComplete();
                    ImageCaptureException exception = (ImageCaptureException) this.argument;
                    ThreadChecks.checkMainThread();
                    PictureRequest request = tracker.request;
                    // Reposts as action 7 so that onError runs on the executor supplied by the
                    // request rather than on the main thread.
                    request.callbackExecutor().execute(new DispatchRunnable(7, request, exception));
                }
                break;
            }
            case 7: {
                PictureRequest request = (PictureRequest) this.target;
                // The request is marked delivered before the callback check, so it counts as
                // delivered even when the check then throws.
                request.markDelivered();
                if (request.callback() == null) {
                    throw new IllegalStateException("One and only one callback is allowed.");
                }
                CaptureController.ResultCallback callback = request.callback();
                Objects.requireNonNull(callback);
                callback.onError((ImageCaptureException) this.argument);
                break;
            }
            case 8: {
                // Case 8 forwards the output results; a null callback or null results throws
                // NullPointerException before the callback is called.
                CaptureController.ResultCallback callback = ((PictureRequest) this.target).callback();
                Objects.requireNonNull(callback);
                CaptureController.OutputResults results = (CaptureController.OutputResults) this.argument;
                Objects.requireNonNull(results);
                callback.onResult(results);
                break;
            }
            case 9:
                ((RolloutsStateSubscriber) this.target).onRolloutsStateChanged((RolloutsState) this.argument);
                break;
            case 10:
                AdManager AdManager = (AdManager) this.target;
                AdShownCallback adShownCallback = (AdShownCallback) this.argument;

                // Case 10 acts as a load timeout: if the ad already finished loading, the flag is
                // false and nothing happens. Clearing the flag keeps a second run from calling
                // onAdShown again.
                if (AdManager.isLoading) {
                    Log.d("AdManager", "Ad loading timed out for splash");
                    AdManager.isLoading = false;
                    adShownCallback.onAdShown();
                }
                break;
            case 11: {
                FrameProcessor processor = (FrameProcessor) this.target;
                // Case 11 counts one more surface for the processor, then makes sure its renderer
                // is initialized and current before creating a texture on the renderer's texture
                // id.
                processor.surfaceCount++;
                TextureRenderer textureRenderer = processor.renderer;
                textureRenderer.checkInitialized(true);
                textureRenderer.activate();
                SurfaceTexture texture = new SurfaceTexture(textureRenderer.textureId);
                CancelableTask request = (CancelableTask) this.argument;
                Size size = request.resolution;
                // Producer buffers take the requested resolution; a 1920x1080 request gives
                // 1920x1080 buffers.
                texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(texture);
                SurfaceCleanup cleanup = new SurfaceCleanup(processor, texture, surface);
                // Hands over the surface with a cleanup object that holds the processor, texture
                // and surface, so all three can be released once the requester is done.
                request.provideSurface(surface, processor.executor, cleanup);
                // New frames are reported to the processor on its own handler thread.
                texture.setOnFrameAvailableListener(processor, processor.handler);
                break;
            }
            case 12:
                SurfaceOutput outputSurface = (SurfaceOutput) this.target;
                Objects.requireNonNull(outputSurface);
                ((Consumer) ((AtomicReference) this.argument).get()).accept(new OutputEvent(outputSurface));
                break;
            case 13:
                ((PreviewView$a) this.target).this$0.mSurfaceProvider.onSurfaceRequested((CancelableTask) this.argument);
                break;
            case 14:
                // Case 14 applies the rectangle's bounds to the view.
                TransitionUtil.applyBounds((Rect) this.argument, (View) this.target);
                break;
            case 15:
                EffectsRunner.EffectInfo transitionInfo = (EffectsRunner.TransitionInfo) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transitionInfo, "$transitionInfo");
                EffectsController.SpecialEffectsOperation operation = (EffectsController.SpecialEffectsOperation) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(operation, "$operation");
                // Case 15 completes the transition. The message is built only when verbose logging
                // is enabled for the tag, which avoids the string concatenation otherwise.
                transitionInfo.complete();
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                break;
            case 16:
                EffectsController effectsController = (EffectsController) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(effectsController, "this$0");
                EffectsController.QueuedOperation queuedOperation = (EffectsController.QueuedOperation) this.argument;
                // Case 16 removes the operation from both the pending and the running collections,
                // so it is dropped whichever one it was in.
                effectsController.pendingOperations.remove(queuedOperation);
                effectsController.runningOperations.remove(queuedOperation);
                break;
            case 17:
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                break;
            case 18:
                TaskCompletionSource source = (TaskCompletionSource) this.argument;
                ImageDownload download = (ImageDownload) this.target;
                try {
                    // Case 18 blocks the running thread for the download. Any exception goes into
                    // the task source, so the task fails instead of the runnable throwing.
                    source.setResult(download.blockingDownload());
                } catch (Exception ex) {
                    source.setException(ex);
                }
                break;
            case 19:
                Pdf2DocActivity dashboardActivity = (Pdf2DocActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                BaseMultipartRequest request = (BaseMultipartRequest) this.argument;
                int DUMMY_INDEX2 = com.solmerel.signature.doc2pdf.Pdf2DocActivity.DUMMY_INDEX;
                // Case 19 wraps the request and the activity into an auth task and launches it
                // through the activity's result launcher.
                AuthRequestTask authData = new AuthRequestTask(request, dashboardActivity);
                dashboardActivity.authResultLauncher.launch(authData);
                break;
            case 20:
                ((ProfileInstallerInitializer) this.target).getClass();
                // Case 20: on API 28 and later an async handler is used, whose messages are not
                // held back by synchronization barriers on the main looper.
                Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? Handler.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is always 1000, so i2 lies in 0..999 and the delay in
                // 5000..5999 ms; for example, i2 = 250 gives 5250 ms.
                int i2 = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new ContextTask((Context) this.argument, 1), 5000L + i2);
                break;
            case 21:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                break;
            case 22:
                int DEFAULT_CODE1 = CameraActivity.DEFAULT_CODE;
                CameraActivity cameraActivity = (CameraActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraActivity, "this$0");
                String message = (String) this.argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "$message");
                // Case 22 shows the message as a short toast in the camera activity.
                Toast.makeText(cameraActivity, message, Toast.LENGTH_SHORT).show();
                break;
            case 23: {
                // Case 23 removes the callback from both the callback collection and its executor
                // mapping, so it gets no further results.
                ControlSession.CallbackRegistry registry = ((ControlSession) this.target).callbackSet;
                SessionCallback callback = (SessionCallback) this.argument;
                registry.callbacks.remove(callback);
                registry.callbackExecutors.remove(callback);
                break;
            }
            case 24: {
                ControlSession session = (ControlSession) this.target;
                // Case 24 reads the current sequence number when the task runs, not when it was
                // posted. The resolver's future is then propagated into the given completer.
                long sequence = session.currentSequence();
                SequenceResolver resolver = new SequenceResolver(session, sequence);
                ListenableFuture future = CallbackToFutureAdapter.getFuture(resolver);
                Futures.propagate(true, future, (CallbackToFutureAdapter.Completer) this.argument, CameraXExecutors.executor());
                break;
            }
            case 25:
                ((SessionCallback) this.target).onCaptureResult((CaptureOutcome) this.argument);
                break;
            case 26: {
                ControlSession.ResultListenerSet listenerSet = (ControlSession.ResultListenerSet) this.target;
                Objects.requireNonNull(listenerSet);
                // Case 26 gathers the listeners to remove in a separate set. Removing them from
                // the HashSet while iterating it would throw ConcurrentModificationException.
                HashSet set = new HashSet();

                for (ControlSession.ResultListener listener : (HashSet<ControlSession.ResultListener>) listenerSet.listeners) {

                    // A listener that returns true is finished and removed after the loop; one
                    // that returns false stays registered for later results.
                    if (listener.onResult((TotalCaptureResult) this.argument)) {
                        set.add(listener);
                    }
                }

                // Skips removeAll when no listener finished.
                if (!set.isEmpty()) {
                    listenerSet.listeners.removeAll(set);
                }
                break;
            }
            // Any code not matched above, for example 27, releases the surface first and then its
            // texture.
            default:
                ((Surface) this.target).release();
                ((SurfaceTexture) this.argument).release();
                break;
        }
    }

    // Builds the bounds callback (action 14); the helper itself is not stored.
    public DispatchRunnable(TransitionUtil transitionUtil, View target, Rect argument) {
        // Fixes the action at 14, so run() takes the bounds case with the view as target and the
        // rectangle as argument.
        this.action = 14;
        this.target = target;
        this.argument = argument;
    }
}
