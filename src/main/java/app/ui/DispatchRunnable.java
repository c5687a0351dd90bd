/*
 * Many unrelated small jobs share this one Runnable. The caller picks a kind and passes two
 * objects, and run() casts them to the types that kind expects, so a mismatched pair fails with
 * ClassCastException. Kind 9 processes a capture and posts its outcome to the main thread; file
 * results travel as a new instance of kind 10. Kinds 26 and 27 keep a command queue moving even
 * when a command throws. Whatever is thrown inside run() leaves through sneakyThrow unchanged.
 */
package app.ui;

import androidx.camera.core.impl.utils.FunctionAdapter;

import android.view.Surface;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

import app.ThemeManager;

import app.ui.binding.BaseProgressLayoutBinding;
import androidx.camera.core.impl.utils.PreviewStreamFutureCallback;

import androidx.camera.core.impl.utils.FutureStep;
import androidx.camera.core.impl.utils.ResultRunnable;

import androidx.camera.core.CameraLogger;
import androidx.camera.core.CameraSession;
import androidx.camera.core.CancelableTask;
import androidx.camera.core.CaptureController;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageFrame;
import androidx.camera.core.processing.SurfaceOutput;
import androidx.camera.core.SurfaceResult;
import androidx.camera.core.TransformationInfo;

import androidx.camera.core.imagecapture.CaptureCallback;
import androidx.camera.core.imagecapture.TakePictureManager;
import androidx.camera.core.imagecapture.OutputEventListener;
import androidx.camera.core.imagecapture.PendingCapture;
import androidx.camera.core.imagecapture.PhotoRequest;
import androidx.camera.core.imagecapture.ProcessingNode;

import app.click.CallbackDispatcher;

import com.solmerel.signature.WorkProject.IconFolderFragment;
import com.solmerel.signature.doc2pdf.Pdf2DocActivity;
import com.google.android.gms.common.util.BiConsumer;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import concurrent.BaseFuture;
import concurrent.SettableResult;

import consent.ConsentFormCallback;

import androidx.camera.core.impl.utils.executor.InlineExecutor;
import androidx.camera.core.impl.utils.executor.OrderedExecutor;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraStateEvent;
import androidx.camera.core.impl.CaptureConfigItem;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.core.impl.LatestImageSource;
import androidx.camera.core.impl.ObservableStream;
import androidx.camera.core.impl.StateDispatcher;

import androidx.fragment.app.FragmentActivity;
import fragment.FragmentEffectsController;

import androidx.core.util.Consumer;

import androidx.camera.core.impl.utils.futures.ChainedFuture;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.impl.utils.futures.TransformedFuture;

import androidx.camera.core.processing.FrameProcessor;
import androidx.camera.core.processing.GlRenderer;
import androidx.camera.core.processing.SnapshotRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import app.ui.listeners.ActivityRef;

import androidx.work.impl.constraints.ConstraintListener;

import org.json.JSONObject;

import androidx.camera.view.PreviewSurfaceHandler;

import androidx.camera.view.FutureResolver;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import androidx.camera.camera2.internal.CompleterHolder;

import tasks.SerialTaskQueue;

import androidx.camera.core.impl.utils.ExecutorHelper;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import app.util.AppHelpers;

import work.WorkTask;

import workers.WorkForegroundRunnable;

// Runs one of several small tasks, selected by kind, on the two objects it was given.
public final class DispatchRunnable implements Runnable {
    /**
     * This is fixed at construction, so an instance runs the same branch every time it is run.
     */
    public final int kind;
    /**
     * These two fields are the operands for the chosen kind, and their types depend entirely on
     * kind. Some branches accept null, such as the second object of kind 3.
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // The catch lets checked exceptions leave run(), which declares none. The
        // IllegalArgumentException from kind 14 also passes through as it is.
        try {
            switch (this.kind) {
                case 0: {
                    // Kind 0 fills the GridView passed as second with the images found under the
                    // fragment's asset folder.
                    IconFolderFragment fragment = (IconFolderFragment) first;
                    FragmentActivity host = fragment.mainActivity;
                    String folderPath = fragment.folderName;
                    ArrayList<String> list = new ArrayList<>();
                    // If the asset listing fails, the stack trace is printed and the list stays
                    // empty, so the grid shows no items instead of failing.
                    try {
                        list.addAll(Arrays.asList(fragment.mainActivity.getAssets().list(folderPath)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String folder = fragment.folderName;
                    boolean fitCenter = fragment.fitCenter;
                    ImageGridAdapter adapter = new ImageGridAdapter(host, list, folder, fitCenter);
                    // Tint and height are set before setAdapter, so the first cells the grid
                    // builds already use them.
                    adapter.tint = fragment.colorFilter;
                    adapter.itemHeight = fragment.itemHeight;
                    int numColumns = fragment.numColumns;
                    GridView grid = (GridView) second;
                    grid.setNumColumns(numColumns);
                    grid.setAdapter(adapter);
                    return;
                }
                // Kind 1 hands the future's completer to the holder.
                case 1:
                    ((CompleterHolder) first).attach((CallbackToFutureAdapter.Completer) second);
                    return;
                case 2: {
                    ImageFrame frame = (ImageFrame) first;
                    // getClass() only forces a NullPointerException for a null frame before the
                    // listener sees it; kind 4 does the same with its image.
                    frame.getClass();
                    ((LatestImageSource.Listener) second).onImage(frame);
                    return;
                }
                // Kind 3 calls c() on the first object, and on the second only when the second is
                // not null.
                case 3: {
                    ((androidx.camera.core.e_2) first).c();
                    androidx.camera.core.e_2 other = (androidx.camera.core.e_2) second;
                    if (other != null) {
                        other.c();
                    }
                    return;
                }
                case 4: {
                    androidx.camera.core.d_2 image = (androidx.camera.core.d_2) first;
                    image.getClass();
                    ((LatestImageSource.Listener) second).onImage(image);
                    return;
                }
                // Kinds 5, 6, 7 and 13 forward the second object to a callback held in the first;
                // kind 7 first wraps the surface in a SurfaceResult.
                case 5:
                    ((CameraSession.SurfaceProvider) first).onSurfaceRequested((CancelableTask) second);
                    return;
                case 6: {
                    TransformationInfo info = (TransformationInfo) second;
                    ((CancelableTask.TransformationListener) first).onTransformationUpdated(info);
                    return;
                }
                case 7: {
                    Surface surface = (Surface) second;
                    SurfaceResult result = new SurfaceResult(4, surface);
                    ((Consumer) first).accept(result);
                    return;
                }
                case 8: {
                    int mode = Pdf2DocActivity.DEFAULT_MODE;
                    Pdf2DocActivity activity = (Pdf2DocActivity) first;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    BaseProgressLayoutBinding binding = activity.getBinding();
                    // JSONObject.get throws JSONException when there is no "message" key.
                    // toString() turns any value, such as a number, into text for the status line.
                    String message = ((JSONObject) second).get("message").toString();
                    binding.statusText.setText(message);
                    return;
                }
                // Kind 9 processes one captured packet. With no output file options the image
                // stays in memory and goes to ResultRunnable kind 5. Otherwise it is written out,
                // and the results go to kind 10 of this class. Every outcome, success or failure,
                // is posted to the main thread.
                case 9: {
                    ProcessingNode processor = (ProcessingNode) first;
                    ProcessingNode.InputPacket packet = (ProcessingNode.InputPacket) second;
                    // The request is read before the try so that every catch can report its
                    // failure against it.
                    PhotoRequest request = packet.getPhotoRequest();
                    try {
                        if (packet.getPhotoRequest().outputFileOptions == null) {
                            androidx.camera.core.c_2 image = processor.processInMemory(packet);
                            CameraXExecutors.mainThreadExecutor().execute(new ResultRunnable(5, request, image));
                        } else {
                            CaptureController.OutputResults results = processor.processToFile(packet);
                            CameraXExecutors.mainThreadExecutor().execute(new DispatchRunnable(10, request, results));
                        }
                    } catch (ImageCaptureException e) {
                        CameraXExecutors.mainThreadExecutor().execute(new ResultRunnable(6, request, e));
                    } catch (OutOfMemoryError e) {
                        // Low memory and any other runtime error are wrapped in
                        // ImageCaptureException, so the request always sees one failure type
                        // through ResultRunnable kind 6. An ImageCaptureException is passed on as
                        // it is.
                        ImageCaptureException failure = new ImageCaptureException("Processing failed due to low memory.", e);
                        CameraXExecutors.mainThreadExecutor().execute(new ResultRunnable(6, request, failure));
                    } catch (RuntimeException e) {
                        ImageCaptureException failure = new ImageCaptureException("Processing failed.", e);
                        CameraXExecutors.mainThreadExecutor().execute(new ResultRunnable(6, request, failure));
                    }
                    return;
                }
                // Kind 10 reaches the main thread because kind 9 posts it there with the file
                // results.
                case 10: {
                    PendingCapture capture = ((PhotoRequest) first).pendingCapture;
                    ExecutorHelper.checkMainThread();
                    // An aborted capture drops the results without calling back.
                    if (!capture.aborted) {
                        // Per the message, the capture-state future must already be done, meaning
                        // onImageCaptured() came first.
                        AppHelpers.checkState("onImageCaptured() must be called before onFinalResult()", capture.captureState.future.isDone());
                        // The capture is marked complete before the callback is scheduled. The
                        // results then reach the callback on the callback's own executor, not
                        // necessarily the main thread.
                        capture.markComplete();
                        CaptureCallback callback = capture.callback;
                        Executor executor = callback.getExecutor();
                        CaptureController.OutputResults results = (CaptureController.OutputResults) second;
                        executor.execute(new ResultRunnable(8, callback, results));
                    }
                    return;
                }
                // Kind 11 removes the capture from the manager's pendingCaptures.
                case 11:
                    ((TakePictureManager) first).pendingCaptures.remove((PendingCapture) second);
                    return;
                case 12:
                    ((CaptureCallback) first).onCaptureStarted();
                    // The null checks run after onCaptureStarted(), so a null image is reported
                    // only after the callback has already fired.
                    Objects.requireNonNull(first);
                    Objects.requireNonNull((androidx.camera.core.c_2) second);
                    return;
                case 13: {
                    RolloutsState state = (RolloutsState) second;
                    ((RolloutsStateSubscriber) first).onRolloutsStateChanged(state);
                    return;
                }
                case 14: {
                    CaptureConfigItem surfaceItem = (CaptureConfigItem) first;
                    String stackTrace = (String) second;
                    surfaceItem.getClass();
                    try {
                        // Kind 14 blocks until the surface's termination future completes. On
                        // success the global use count drops by one, and both counts are printed.
                        surfaceItem.terminationFuture.get();
                        surfaceItem.printCounts(CaptureConfigItem.USED_COUNT.decrementAndGet(), CaptureConfigItem.TOTAL_COUNT.get(), "Surface terminated");
                        return;
                    } catch (Exception e) {
                        // A failed termination is logged with the stack-trace string passed as
                        // second. It is then turned into an IllegalArgumentException carrying the
                        // closed flag and use count, read under the surface's lock so the two
                        // agree.
                        CameraLogger.error("DeferrableSurface",
                                "Unexpected surface termination for " + surfaceItem + "\nStack Trace:\n" + stackTrace);
                        synchronized (surfaceItem.lock) {
                            String format = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                    surfaceItem, Boolean.valueOf(surfaceItem.closed), Integer.valueOf(surfaceItem.useCount));
                            throw new IllegalArgumentException(format, e);
                        }
                    }
                }
                // Kind 15 detaches the adapter from the LiveData it observes.
                case 15:
                    ((ObservableStream) first).liveData.removeObserver((ObservableStream.ObserverAdapter) second);
                    return;
                case 16: {
                    ObservableStream.ObserverAdapter adapter = (ObservableStream.ObserverAdapter) first;
                    // Kind 16 acts only while the adapter is still active, so results that arrive
                    // after deactivation are ignored.
                    if (adapter.active.get()) {
                        ObservableStream.Result result = (ObservableStream.Result) second;
                        result.getClass();
                        PreviewView.StreamState idle = PreviewView.StreamState.IDLE;
                        androidx.camera.view.a_2 streamObserver = adapter.observer;
                        streamObserver.getClass();
                        CameraInfo.a_2 state = result.state;
                        // Closing, closed, releasing and released states take the else branch.
                        // There the stream is set idle and any pending start chain is cancelled.
                        if (state != CameraInfo.a_2.CLOSING && state != CameraInfo.a_2.CLOSED && state != CameraInfo.a_2.RELEASING
                                && state != CameraInfo.a_2.RELEASED) {
                            // An opening, open or pending-open state starts the chain only while f
                            // is false. f then stays true until a closing state clears it, so
                            // repeated open events start just one chain. A state in neither group
                            // changes nothing.
                            if ((state == CameraInfo.a_2.OPENING || state == CameraInfo.a_2.OPEN || state == CameraInfo.a_2.PENDING_OPEN) && !streamObserver.f) {
                                streamObserver.a(idle);
                                ArrayList list = new ArrayList<>();
                                CaptureSession session = streamObserver.a;
                                // The chain runs on the direct executor: first the future from
                                // FutureResolver, then FutureStep, then CallbackDispatcher through
                                // FunctionAdapter. The final future is kept in e so a later close
                                // can cancel it.
                                ChainedFuture chain = ChainedFuture.from(CallbackToFutureAdapter.getFuture(new FutureResolver(3, streamObserver, session, list)));
                                FutureStep step = new FutureStep(24, streamObserver);
                                InlineExecutor executor = CameraXExecutors.directExecutor();
                                chain.getClass();
                                TransformedFuture transformed = Futures.g(chain, step, executor);
                                CallbackDispatcher dispatcher = new CallbackDispatcher(23, streamObserver);
                                InlineExecutor executor2 = CameraXExecutors.directExecutor();
                                ChainedFuture transform = Futures.g(transformed, new FunctionAdapter(8, dispatcher), executor2);
                                streamObserver.e = transform;
                                PreviewStreamFutureCallback callback = new PreviewStreamFutureCallback(streamObserver, list, session, 4, false);
                                InlineExecutor executor3 = CameraXExecutors.directExecutor();
                                transform.addListener(new Futures.b_2<>(transform, callback), executor3);
                                streamObserver.f = true;
                            }
                        } else {
                            streamObserver.a(idle);
                            if (streamObserver.f) {
                                streamObserver.f = false;
                                Future future = streamObserver.e;
                                if (future != null) {
                                    // cancel(false) stops the chain without interrupting work
                                    // already running. Clearing e means the next close finds
                                    // nothing to cancel.
                                    future.cancel(false);
                                    streamObserver.e = null;
                                }
                            }
                        }
                    }
                    return;
                }
                case 17: {
                    WorkTask task = (WorkTask) first;
                    BaseFuture pending = (SettableResult) second;
                    // Kind 17 passes a cancellation of the task's result on to the second future,
                    // with interruption; any other outcome leaves that future untouched.
                    if (task.resultFuture.value instanceof BaseFuture.Cancelled) {
                        pending.cancel(true);
                    }
                    return;
                }
                case 18: {
                    List listeners = (List) first;
                    Intrinsics.checkNotNullParameter(listeners, "$listenersList");
                    ConstraintTracker tracker = (ConstraintTracker) second;
                    Intrinsics.checkNotNullParameter(tracker, "this$0");
                    // getState() is called once per listener, so each listener gets the tracker's
                    // state as of its own call. An empty list does nothing.
                    for (ConstraintListener listener : (List<ConstraintListener>) listeners) {
                        listener.onConstraintChanged(tracker.getState());
                    }
                    return;
                }
                case 19: {
                    FrameProcessor processor = (FrameProcessor) first;
                    OrderedExecutor glExecutor = processor.glExecutor;
                    SurfaceOutput output = (SurfaceOutput) second;
                    // Kind 19 registers a new output. Its surface is requested on the GL executor,
                    // with an event listener bound to this processor and output.
                    Surface surface = output.getSurface(glExecutor, new OutputEventListener(1, processor, output));
                    GlRenderer renderer = processor.renderer;
                    // The renderer is made ready and checked for the GL thread before its surface
                    // map is touched.
                    renderer.ensureReady(true);
                    renderer.checkGlThread();
                    HashMap map = renderer.surfaceMap;
                    // A surface already in the map keeps its entry, and a new one gets the
                    // NO_OUTPUT_SURFACE placeholder.
                    if (!map.containsKey(surface)) {
                        map.put(surface, GlRenderer.NO_OUTPUT_SURFACE);
                    }
                    // The output is then mapped to its surface in the processor's own map.
                    processor.outputSurfaceMap.put(output, surface);
                    return;
                }
                // Kind 20 queues a snapshot request on the processor.
                case 20:
                    ((FrameProcessor) first).pendingSnapshots.add((SnapshotRequest) second);
                    return;
                case 21: {
                    WorkForegroundRunnable foregroundTask = (WorkForegroundRunnable) first;
                    SettableResult result = (SettableResult) second;
                    // Kind 21 links the result to the worker's foreground-info future. If the
                    // foreground task's future was cancelled, the result is cancelled with
                    // interruption instead.
                    if (!(foregroundTask.future.value instanceof BaseFuture.Cancelled)) {
                        result.setFuture(foregroundTask.worker.getForegroundInfoAsync());
                    } else {
                        result.cancel(true);
                    }
                    return;
                }
                case 22: {
                    PreviewSurfaceHandler handler = (PreviewSurfaceHandler) first;
                    CancelableTask request = handler.activeRequest;
                    // This is an identity check. The active request and target are cleared only
                    // when the finished request is the one still active, so a late finish of an
                    // older request leaves a newer one alone.
                    if (request != null && request == (CancelableTask) second) {
                        handler.activeRequest = null;
                        handler.activeTarget = null;
                    }
                    // The pending callback is released and cleared whether or not the request
                    // matched.
                    ConsentFormCallback pendingCallback = handler.pendingCallback;
                    if (pendingCallback != null) {
                        pendingCallback.release();
                        handler.pendingCallback = null;
                    }
                    return;
                }
                case 23: {
                    FragmentEffectsController controller = (FragmentEffectsController) first;
                    Intrinsics.checkNotNullParameter(controller, "this$0");
                    FragmentEffectsController.Operation operation = (FragmentEffectsController.StateOperation) second;
                    // Kind 23 applies the operation's final state to the fragment's view only
                    // while the operation is still pending. A null view fails the not-null check.
                    if (controller.pendingOperations.contains(operation)) {
                        FragmentEffectsController.Operation.State finalState = operation.finalState;
                        View mView = operation.fragment.mView;
                        Intrinsics.checkNotNullExpressionValue(mView, "operation.fragment.mView");
                        finalState.applyState(mView);
                    }
                    return;
                }
                case 24: {
                    Runnable task = (Runnable) second;
                    Thread currentThread = Thread.currentThread();
                    String prevName = currentThread.getName();
                    // Kind 24 names the current thread from the supplier while the task runs. If
                    // the rename is refused, the task still runs under the old name.
                    boolean nameSet = trySetName((String) ((Supplier) first).get(), currentThread);
                    try {
                        task.run();
                    } finally {
                        // The old name is restored even when the task throws, but only if the
                        // rename succeeded.
                        if (nameSet) {
                            trySetName(prevName, currentThread);
                        }
                    }
                    return;
                }
                case 25: {
                    // Kind 25 hands the config container to the consumer under the fixed key
                    // "ads_json_strings".
                    int namePrefix = ConfigGetParameterHandler.e;
                    ConfigContainer configContainer = (ConfigContainer) second;
                    ((BiConsumer) first).accept("ads_json_strings", configContainer);
                    return;
                }
                case 26: {
                    Runnable command = (Runnable) second;
                    ThemeManager.ThemeState themeState = (ThemeManager.ThemeState) first;
                    themeState.getClass();
                    // scheduleNext() sits in finally so the next queued command still starts when
                    // this one throws. The exception still leaves run() afterwards.
                    try {
                        command.run();
                    } finally {
                        themeState.scheduleNext();
                    }
                    return;
                }
                case 27: {
                    Runnable command = (Runnable) first;
                    Intrinsics.checkNotNullParameter(command, "$command");
                    SerialTaskQueue queue = (SerialTaskQueue) second;
                    Intrinsics.checkNotNullParameter(queue, "this$0");
                    // Kind 27 follows the same run-then-schedule order for SerialTaskQueue.
                    try {
                        command.run();
                    } finally {
                        queue.scheduleNext();
                    }
                    return;
                }
                case 28: {
                    ActivityRef activityRef = (ActivityRef) first;
                    Intrinsics.checkNotNullParameter(activityRef, "this$0");
                    Throwable error = (Exception) second;
                    Intrinsics.checkNotNullParameter(error, "$e");
                    // Kind 28 shows the exception's message as a short toast on the referenced
                    // activity.
                    String message = error.getMessage();
                    Toast.makeText(activityRef.activity, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                default: {
                    // Every kind not handled above, negatives and values over 28 included,
                    // dispatches the event to the StateDispatcher.
                    CameraStateEvent event = (CameraStateEvent) second;
                    ((StateDispatcher) first).dispatch(event);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions, such as a JSONException, without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the original throwable is
        // thrown as it is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    // Guava's Callables.trySetName (private there): renames the thread, false when not permitted.
    private static boolean trySetName(String newName, Thread thread) {
        // The false result tells kind 24 not to restore the old name.
        try {
            thread.setName(newName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }
}
