/*
 * Packs two unrelated deferred actions into one Runnable, and the constructor used sets the kind.
 * The Pdf2DocActivity constructor sets kind 0, and the CaptureCallbackHolder constructor sets kind
 * 1. Kind 0 formats code into a status message and maps download progress onto the top of the
 * progress bar. Kind 1 forwards a capture-sequence-completed event to the holder's callback. The
 * shared fields hold different values for each kind.
 */
package app.conversion;

import android.hardware.camera2.CameraCaptureSession;

import com.solmerel.signature.doc2pdf.Pdf2DocActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MultiRunnable implements Runnable {
    public final int kind;
    /**
     * Total bytes for kind 0, frame number for kind 1.
     */
    public final long size;
    public final Object receiver;
    /**
     * Number formatted into the status text for kind 0, capture sequence id for kind 1.
     */
    public final int code;
    /**
     * A LongRef of bytes downloaded for kind 0, the CameraCaptureSession for kind 1.
     */
    public final Object payload;

    public MultiRunnable(Pdf2DocActivity pdf2DocActivity, int code, kotlin.jvm.internal.Ref.LongRef bytesDownloaded, long totalBytes) {
        this.kind = 0;
        this.receiver = pdf2DocActivity;
        this.code = code;
        this.payload = bytesDownloaded;
        this.size = totalBytes;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long size = this.size;
        int code = this.code;
        Object payload = this.payload;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 0:
                Pdf2DocActivity activity = (Pdf2DocActivity) receiver;
                kotlin.jvm.internal.Ref.LongRef bytesDownloaded = (kotlin.jvm.internal.Ref.LongRef) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(bytesDownloaded, "$bytesDownloaded");
                // The bar value is bytesDownloaded times 40 divided by size, plus 60. For 500 of
                // 1000 bytes that is 20 + 60 = 80. Multiplying before dividing keeps integer
                // precision, and a size of 0 throws ArithmeticException.
                activity.getBinding().statusText.setText(activity.getString(2131952653, new Object[]{Integer.valueOf(code)}));
                // This stage fills the bar from 60 to 100 percent.
                activity.getBinding().progressBar.setProgress(((int) ((bytesDownloaded.element * 40) / size)) + 60);
                return;
            // Passes the stored session, sequence id and frame number straight to the camera
            // callback on whatever thread runs this.
            default:
                ((CaptureCallbackHolder) receiver).callback.onCaptureSequenceCompleted((CameraCaptureSession) payload, code, size);
                return;
        }
    }

    /**
     * Stores the session in payload, the sequence id in code and the frame number in size, so run
     * can forward them unchanged.
     */
    public MultiRunnable(CaptureCallbackHolder callbackHolder, CameraCaptureSession session, int sequenceId, long frameNumber) {
        this.kind = 1;
        this.receiver = callbackHolder;
        this.payload = session;
        this.code = sequenceId;
        this.size = frameNumber;
    }
}
