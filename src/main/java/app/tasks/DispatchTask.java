/*
 * Runnable that holds a target and up to three arguments and dispatches on type when run. Type 0
 * looks up a transport backend, decorates the event and hands a kind-0 CallbackDispatcher over the
 * context and decorated event to the scheduler's e.d. Type 1 starts ImageCapture.takePicture with
 * the given options, executor and saved callback. Any other type forwards a completed capture to a
 * wrapped callback.
 */
package app.tasks;

import androidx.camera.core.ImageCapture;
import app.capture.CaptureCallbackHolder;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.ImageCapture.OnImageSavedCallback;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

public final class DispatchTask implements Runnable {

    public final int type;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(int type, Object target, Object first, Object second, Object third) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }



    @Override
    public final void run() {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (this.type) {
            case 0:
                TransportContext transportContext = (TransportContext) first;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) second;
                EventInternal eventInternal = (EventInternal) third;
                Logger logger = DefaultScheduler.f;
                DefaultScheduler defaultScheduler = (DefaultScheduler) target;
                defaultScheduler.getClass();
                try {
                    // The backend is looked up by the context's b() value. A null result means
                    // none is registered under it, and the callback receives an
                    // IllegalArgumentException rather than a throw.
                    TransportBackend transportBackend = defaultScheduler.c.a(transportContext.b());
                    if (transportBackend == null) {
                        String str = "Transport backend '" + transportContext.b() + "' is not registered";
                        logger.warning(str);
                        transportScheduleCallback.onSchedule(new IllegalArgumentException(str));
                        break;
                    } else {
                        EventInternal decoratedEvent = transportBackend.decorate(eventInternal);
                        defaultScheduler.e.d(new CallbackDispatcher(0, defaultScheduler, transportContext, decoratedEvent));
                        // onSchedule(null) reports success right after e.d returns. Any exception
                        // from lookup, decoration or hand-off is logged and passed to the callback
                        // instead.
                        transportScheduleCallback.onSchedule(null);
                        break;
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    transportScheduleCallback.onSchedule(e);
                    break;
                }
            case 1:
                ImageCapture.OutputFileOptions outputOptions = (ImageCapture.OutputFileOptions) first;
                OnImageSavedCallback captureCallback = (OnImageSavedCallback) third;
                ((ImageCapture) target).takePicture(outputOptions, (ExecutorService) second, captureCallback);
                break;
            default:
                ((CaptureCallbackHolder.CallbackWrapper) target).callback.onCaptureCompleted((CameraCaptureSession) first, (CaptureRequest) second, (TotalCaptureResult) third);
                break;
        }
    }
}
