// Stand-in for androidx.camera.core.ImageCaptureException (CameraX, not served).
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    /** The form the decompiled CameraX branches of the dispatchers call (unknown error kind). */
    public ImageCaptureException(String message, Throwable cause) {
        this(ERROR_UNKNOWN, message, cause);
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
