package app.pdf.annotation;

import android.widget.SeekBar;

import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

/**
 * Forwards the annotation toolbar's zoom seek-bar drags to the activity, stepping the PDF view up or
 * down by comparing the new progress with the last one, and redrawing it.
 */
public final class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final AnnotationToolPanel owner;

    public ZoomSeekListener(AnnotationToolPanel annotationToolPanel) {
        this.owner = annotationToolPanel;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Zoom moves one step per release, whatever the distance dragged: going from 3 to 7 gives a
     * single increase. Equal progress neither zooms nor redraws.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        PDFViewActivity pDFViewActivity = owner.listener.activity;
        if (pDFViewActivity.lastZoomProgress > progress) {
            pDFViewActivity.pdfView.zoomHandler.decrease();
            pDFViewActivity.pdfView.invalidate();
        } else if (pDFViewActivity.lastZoomProgress < progress) {
            pDFViewActivity.pdfView.zoomHandler.increase();
            pDFViewActivity.pdfView.invalidate();
        }
        // Stored on the activity, so later releases compare against this value.
        pDFViewActivity.lastZoomProgress = progress;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }
}
