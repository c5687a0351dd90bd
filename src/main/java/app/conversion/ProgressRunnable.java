/*
 * Sets a Pdf2DocActivity's progress bar from a byte count, scaling bytesDownloaded over totalBytes
 * onto 0 to 40 in integer arithmetic.
 */
package app.conversion;

import com.solmerel.signature.doc2pdf.Pdf2DocActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressRunnable implements Runnable {
    public final Pdf2DocActivity activity;
    public final long bytesDownloaded;
    public final long totalBytes;

    public ProgressRunnable(Pdf2DocActivity pdf2DocActivity, long bytesDownloaded, long totalBytes) {
        this.activity = pdf2DocActivity;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int dummyIndex = Pdf2DocActivity.DUMMY_INDEX;
        // For example, 250 of 1000 bytes gives 250 times 40 divided by 1000, which is 10.
        // totalBytes must be nonzero or the long division throws ArithmeticException.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // This stage fills the first 40 percent of the bar.
        this.activity.getBinding().progressBar.setProgress((int) ((this.bytesDownloaded * 40) / this.totalBytes));
    }
}
