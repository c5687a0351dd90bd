/*
 * Runnable that shows PDF conversion progress for a zero-based image index. It touches views, so
 * it has to run on the main thread.
 */
package com.solmerel.signature.Activities.ImageTopdf;

public final class ProgressUpdater implements Runnable {
    public final DisplaySelectedImageActivity.PdfConvertTask holder;
    public final int progress;

    public ProgressUpdater(DisplaySelectedImageActivity.PdfConvertTask pdfConvertTask, int position) {
        this.holder = pdfConvertTask;
        this.progress = position;
    }

    @Override
    public final void run() {
        // Shows a one-based count: index 0 of 4 images displays 1/4 and sets the bar to 1.
        this.holder.progress_detail.setText((this.progress + 1) + "/" + this.holder.activity.images.size());
        this.holder.progress.setProgress(this.progress + 1);
    }
}
