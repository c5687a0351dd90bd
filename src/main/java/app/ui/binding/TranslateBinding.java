/*
 * Stores the views handed to its constructor and looks nothing up itself. No inflate method
 * exists, so the caller must supply every view, and getRoot gives the root back as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

/**
 * Views of the scan-and-translate screen (TranslateProcessorActivity), found by that screen.
 */
public final class TranslateBinding {
    public final RelativeLayout root;
    public final LinearLayout firstActionLayout;
    public final LinearLayout secondActionLayout;
    public final LinearLayout thirdActionLayout;
    public final LinearLayout fourthActionLayout;
    public final PhotoView photoView;
    public final PDFView pdfView;
    public final LottieAnimationView loadingAnimation;
    /** The recognized text, then its translation. */
    public final EditText editText;

    /**
     * Arguments are stored as passed; none are checked, so a null stays null until that field is
     * used.
     */
    public TranslateBinding(RelativeLayout root, LinearLayout firstActionLayout, LinearLayout secondActionLayout,
                            LinearLayout thirdActionLayout, LinearLayout fourthActionLayout, PhotoView photoView,
                            PDFView pdfView, LottieAnimationView loadingAnimation, EditText editText) {
        this.root = root;
        this.firstActionLayout = firstActionLayout;
        this.secondActionLayout = secondActionLayout;
        this.thirdActionLayout = thirdActionLayout;
        this.fourthActionLayout = fourthActionLayout;
        this.photoView = photoView;
        this.pdfView = pdfView;
        this.loadingAnimation = loadingAnimation;
        this.editText = editText;
    }

    public View getRoot() {
        // Returned as View, though the stored root is a RelativeLayout; callers needing the
        // subtype read root directly.
        return root;
    }
}
