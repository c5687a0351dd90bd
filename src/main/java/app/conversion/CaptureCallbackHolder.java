package app.conversion;

import android.hardware.camera2.CameraCaptureSession;

/** A camera capture callback handed on to MultiRunnable's capture branch (field name as it reads it). */
public class CaptureCallbackHolder {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackHolder(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
