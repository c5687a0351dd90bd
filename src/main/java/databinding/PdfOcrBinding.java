/*
 * Inflates the PDF-to-text layout and binds its PDF view, the editable result text and the
 * surrounding containers by id, once, at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

/**
 * View binding of the PDF-to-text screen (PdfOcrActivity, layout activity_pdf_ocr).
 */
public final class PdfOcrBinding {
    public final View root;
    public final PDFView pdfView;
    /** The text read from the PDF. */
    public final EditText ocrResultText;
    public final View iconImage;
    public final View mainContainer;
    public final View secondaryContainer;
    public final View bottomLayout;
    public final View toolbarLayout;

    /**
     * A missing id leaves its field null. A view of the wrong type for pdfView or ocrResultText
     * throws a ClassCastException right here.
     */
    private PdfOcrBinding(View root) {
        this.root = root;
        pdfView = root.findViewById(R.id.pdfView);
        ocrResultText = root.findViewById(R.id.ocrResultText);
        iconImage = root.findViewById(R.id.iconImage);
        mainContainer = root.findViewById(R.id.mainContainer);
        secondaryContainer = root.findViewById(R.id.secondaryContainer);
        bottomLayout = root.findViewById(R.id.bottomLayout);
        toolbarLayout = root.findViewById(R.id.toolbarLayout);
    }

    public static PdfOcrBinding inflate(LayoutInflater inflater) {
        // The root is inflated detached from any parent, so the caller has to attach it.
        return new PdfOcrBinding(inflater.inflate(R.layout.activity_pdf_ocr, (ViewGroup) null, false));
    }

    /**
     * Always returns the root passed to the constructor.
     */
    public View getRoot() {
        return root;
    }
}
