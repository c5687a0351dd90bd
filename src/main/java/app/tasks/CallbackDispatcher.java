/*
 * One callback object that implements several unrelated listener interfaces. Each method casts the
 * shared owner, arg1 and arg2 fields to the types its own case expects. A creator must therefore
 * register the instance under the interface that matches the arguments it passed, or the casts
 * throw ClassCastException. Only then reads kind, taking the config activation branch for 5 and
 * the realtime connection branch for any other value; the other methods ignore it. The fields are
 * final, so one instance replays the same captured arguments every time it fires.
 */
package app.tasks;

import app.callbacks.DispatchRunnable;
import androidx.camera.core.CameraLogger;
import androidx.camera.core.CancelableTask;
import androidx.camera.core.TransformationInfo;
import androidx.camera.core.CameraInfo;
import androidx.camera.camera2.internal.CaptureSession;
import consent.ConsentCallbacks;
import app.consent.ConsentFormListener;
import app.conversion.DocumentNameRunnable;
import androidx.camera.core.impl.utils.executor.CameraExecutors;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.pool.MultiTaskHolder;
import androidx.camera.view.CaptureResultCallback;
import androidx.camera.core.ImageAnalysisUseCase;
import androidx.camera.core.UseCase;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.util.Size;

import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;

import com.solmerel.signature.Activities.Main_Activity;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;
import com.solmerel.signature.doc2pdf.Pdf2DocActivity;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbl;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcr;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackDispatcher implements SynchronizationGuard.CriticalSection, Response.Listener, ConsentInformation.OnConsentInfoUpdateSuccessListener, CallbackToFutureAdapter.Resolver, CancelableTask.TransformationInfoListener, Continuation, OnCompleteListener, com.afollestad.materialdialogs.MaterialDialog.InputCallback {

    public final int kind;
    /**
     * The receiver the callback acts on, such as PreviewView$a for transformation updates,
     * Pdf2DocActivity for Volley responses or DefaultScheduler for the critical section.
     */
    public final Object owner;
    public final Object arg1;
    public final Object arg2;

    public CallbackDispatcher(int kind, Object owner, Object arg1, Object arg2) {
        this.kind = kind;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }



    /**
     * Copies the update's crop rect, sensor-to-buffer transform, rotation, resolution,
     * front-camera flag, target rotation and camera-transform flag onto the view's b_2 holder. It
     * then sets the view's i flag and calls its a(). arg1 must be the CameraInfo, and arg2 the
     * CancelableTask whose resolution is used.
     */
    @Override // app.camera.CancelableTask.TransformationInfoListener
    public void onTransformationInfoUpdated(TransformationInfo transformationInfo) {
        PreviewView$a surfaceProvider = (PreviewView$a) this.owner;
        surfaceProvider.getClass();
        CameraLogger.log("PreviewView", "Preview transformation info updated. " + transformationInfo);
        CameraInfo cameraInfo = (CameraInfo) this.arg1;
        // Lens facing 0 is the front-facing constant in both the CameraX and Camera2 APIs.
        boolean isFrontCamera = cameraInfo.getInfo().getLensFacing() == 0;
        PreviewView previewView = surfaceProvider.this$0;
        androidx.camera.view.b_2 previewTransform = previewView.c;
        Size size = ((CancelableTask) this.arg2).resolution;
        int rotationDegrees = transformationInfo.rotationDegrees;
        previewTransform.getClass();
        CameraLogger.log("PreviewTransform", "Transformation info set: " + transformationInfo + " " + size + " " + isFrontCamera);
        previewTransform.b = transformationInfo.cropRect;
        previewTransform.c = transformationInfo.sensorToBufferTransform;
        previewTransform.e = rotationDegrees;
        previewTransform.a = size;
        previewTransform.f = isFrontCamera;
        previewTransform.g = transformationInfo.targetRotation;
        previewTransform.d = transformationInfo.hasCameraTransform;
        // i ends up false only when the rotation is known and the bound use case is not an
        // ImageAnalysisUseCase. For example, rotation 90 with no use case gives false, while
        // rotation -1 or an image-analysis use case gives true.
        if (rotationDegrees != -1) {
            UseCase useCase = previewView.b;
            if (useCase == null || !(useCase instanceof ImageAnalysisUseCase)) {
                previewView.i = false;
            } else {
                previewView.i = true;
            }
        } else {
            previewView.i = true;
        }
        previewView.a();
    }

    /**
     * Handles a Volley response for Pdf2DocActivity: decodes the body as UTF-8, logs it at error
     * level under the activity's tag, cancels the pending name runnable, then parses the JSON.
     * With both keys present it posts a kind-4 DispatchRunnable carrying the name to the UI
     * thread. It then stores path as fileUrl, sets outputPath to "./output" and calls
     * requestConversion on the current thread.
     */
    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        NetworkResponse response = (NetworkResponse) obj;
        int index = Pdf2DocActivity.DUMMY_INDEX;
        Pdf2DocActivity this$0 = (Pdf2DocActivity) this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DocumentNameRunnable runnable = (DocumentNameRunnable) this.arg1;
        String name = (String) this.arg2;
        byte[] data = response.data;
        Intrinsics.checkNotNullExpressionValue(data, "data");
        String responseText = new String(data, Charsets.UTF_8);
        String message = "processPickedFile: ".concat(responseText);
        String tag = this$0.logTag;
        Log.e(tag, message);
        Handler handler = this$0.mainHandler;
        // Cancelled before parsing, so the runnable is removed whether or not the body is valid
        // JSON.
        handler.removeCallbacks(runnable);
        try {
            // A missing "path" or "status" throws JSONException. In that case fileUrl keeps its old
            // value, no conversion is requested, and the error is shown as a failed request's is.
            JSONObject jsonObject = new JSONObject(responseText);
            String string = jsonObject.getString("path");
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // status is read only to require it; its value is never compared.
            Intrinsics.checkNotNullExpressionValue(jsonObject.getString("status"), "getString(...)");
            this$0.runOnUiThread(new DispatchRunnable(4, this$0, name));
            this$0.fileUrl = string;
            this$0.outputPath = "./output";
            this$0.requestConversion();
        } catch (JSONException e1) {
            e1.printStackTrace();
            // The JSONException is wrapped in a Volley ParseError for the kind-2 error handler.
            new app.click.CallbackDispatcher(2, this$0).onErrorResponse(new com.android.volley.ParseError(e1));
        }
    }


    /**
     * Runs inside the guard's critical section and always returns null; the no-op callback
     * discards schedule's outcome, errors included.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.owner;
        // arg1 and arg2 follow DispatchTask's construction order: context first, decorated event
        // second.
        EventInternal eventInternal = (EventInternal) this.arg2;
        TransportContext transportContext = (TransportContext) this.arg1;
        // DefaultScheduler's store and work scheduler are private: its public schedule() persists the
        // event and schedules the upload under the same guard.
        defaultScheduler.schedule(transportContext, eventInternal, error -> { });
        return null;
    }

    /**
     * Builds a CaptureResultCallback around the completer and session, adds it to the ArrayList in
     * arg2 and registers it on the session with CameraExecutors' executor. The returned string is
     * the future's debug label, not a result.
     */
    @Override // app.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((androidx.camera.view.a_2) this.owner).getClass();
        CaptureSession captureSession = (CaptureSession) this.arg1;
        CaptureResultCallback captureResultCallback = new CaptureResultCallback(completer, captureSession);
        ((ArrayList) this.arg2).add(captureResultCallback);
        captureSession.addCaptureCallback(CameraExecutors.getExecutor(), captureResultCallback);
        return "waitForCaptureResult";
    }

    /**
     * Saves the bitmap under the file name through ManualActivity.saveBitmap on any completion,
     * successful or failed, since the task's state is never checked. The null checks throw before
     * saving if the activity, name, bitmap or task is null.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        int index = ManualActivity.defaultIndex;
        ManualActivity this$0 = (ManualActivity) this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String $FileName = (String) this.arg1;
        Intrinsics.checkNotNullParameter($FileName, "$FileName");
        Bitmap $bitmap = (Bitmap) this.arg2;
        Intrinsics.checkNotNullParameter($bitmap, "$bitmap");
        Intrinsics.checkNotNullParameter(task, "task");
        this$0.saveBitmap($FileName, $bitmap);
    }


    // Kind 7: the merge name dialog of MergePdfActivity; arg1 holds the files in list order.
    @Override // com.afollestad.materialdialogs.MaterialDialog.InputCallback
    public void onInput(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence input) {
        // The typed text becomes the merge name unchanged, with a new empty HashMap as the last
        // argument; the dialog parameter is not read.
        com.solmerel.signature.NewUI.MergePdfActivity activity = (com.solmerel.signature.NewUI.MergePdfActivity) this.owner;
        pdf.ops.PdfMerger.mergeAndOpen(activity, (android.net.Uri[]) this.arg1, input.toString(), new java.util.HashMap<>());
    }

    /**
     * Builds a ConsentFormListener from the callbacks, the activity and the MultiTaskHolder in
     * arg2. If canRequestAds() already returns true, the listener's dismissal handler runs at once
     * with a null error and no form is loaded. Otherwise a zzbl over the activity and listener
     * goes to the form loader, with that same dismissal handler as the second callback.
     */
    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        ConsentCallbacks consentCallbacks = (ConsentCallbacks) this.owner;
        consentCallbacks.getClass();
        Main_Activity activity = (Main_Activity) this.arg1;
        ConsentFormListener consentFormListener = new ConsentFormListener(consentCallbacks, (MultiTaskHolder) this.arg2, activity);
        ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener = consentFormListener;
        if (zza.zza(activity).zzb().canRequestAds()) {
            consentFormListener.onConsentFormDismissed(null);
            return;
        }

        zzbn formLoader = zza.zza(activity).zzc();
        zzcr.zza();
        formLoader.zzb(new zzbl(activity, consentFormListener), onConsentFormDismissedListener::onConsentFormDismissed);
    }


    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object owner = this.owner;
        switch (this.kind) {
            // Kind 5 expects owner to be a FirebaseRemoteConfig, arg1 the fetched-config Task and
            // arg2 the activated-config Task. A failed fetch or a null fetched container returns a
            // Task of false.
            case 5: {
                FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) owner;
                firebaseRemoteConfig.getClass();
                Task fetchedTask = (Task) arg1;
                if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
                    return Tasks.forResult(Boolean.FALSE);
                }
                ConfigContainer configContainer = (ConfigContainer) fetchedTask.getResult();
                Task activatedTask = (Task) arg2;
                // A failed activated task does not stop activation. Only a successful, non-null
                // activated container whose c equals the fetched container's c short-circuits to
                // false.
                if (activatedTask.isSuccessful()) {
                    ConfigContainer configContainer2 = (ConfigContainer) activatedTask.getResult();
                    if (configContainer2 != null && configContainer.c.equals(configContainer2.c)) {
                        return Tasks.forResult(Boolean.FALSE);
                    }
                }
                // Otherwise the fetched container goes to e.e, and its result is continued on
                // executor c with a kind-5 ActionDispatcher over this FirebaseRemoteConfig.
                return firebaseRemoteConfig.e.e(configContainer).continueWith(firebaseRemoteConfig.c, new com.google.firebase.crashlytics.internal.ActionDispatcher(5, firebaseRemoteConfig));
            }
            // Any other kind expects a ConfigRealtimeHttpClient owner, the installation auth token
            // Task in arg1 and the installation id Task in arg2. The token task is checked first,
            // so if both failed the token's exception is reported.
            default: {
                int[] ignored = ConfigRealtimeHttpClient.p;
                ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) owner;
                configRealtimeHttpClient.getClass();
                Task tokenTask = (Task) arg1;
                if (tokenTask.isSuccessful()) {
                    Task idTask = (Task) arg2;
                    if (idTask.isSuccessful()) {
                        HttpURLConnection httpURLConnection;
                        try {
                            URL url;
                            try {
                                url = new URL(configRealtimeHttpClient.c(configRealtimeHttpClient.l));
                            } catch (MalformedURLException e) {
                                Log.e("FirebaseRemoteConfig", "URL is malformed");
                                url = null;
                            }
                            // j gets the connection with the id and token. An IOException here
                            // becomes a failed Task, while success returns the connection itself
                            // as the Task result.
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            String token = ((InstallationTokenResult) tokenTask.getResult()).getToken();
                            configRealtimeHttpClient.j(httpURLConnection, (String) idTask.getResult(), token);
                        } catch (IOException e) {
                            return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
                        }
                        return Tasks.forResult(httpURLConnection);
                    }
                    return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", idTask.getException()));
                }
                return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.getException()));
            }
        }
    }
}
