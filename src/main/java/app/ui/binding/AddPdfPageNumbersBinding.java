/*
 * Inflates activity_add_pdf_page_numbers once and keeps a final reference to each view the screen
 * works with, each found by id in the constructor. getRoot hands out the inflated tree for the
 * caller to show. The references are fixed at construction, so a view swapped into the hierarchy
 * later is not seen through these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.solmerel.signature.R;
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView;

/**
 * Views of the add-page-numbers screen (activity_add_pdf_page_numbers).
 */
public final class AddPdfPageNumbersBinding {
    public final View root;
    public final MaterialToolbar toolbar;
    public final View navigationIcon;
    public final View placeholderLayout;
    public final View contentLayout;
    public final View defaultLayout;
    public final View customLayout;
    public final PDFView pdfView;
    public final TextView fileNameText;
    public final TextView pageCountText;
    public final TextView leftLabelText;
    public final TextView centerLabelText;
    public final TextView rightLabelText;
    public final View topLeftButton;
    public final View topRightButton;
    public final View bottomLeftButton;
    public final View bottomRightButton;
    public final View bottomCenterButton;
    public final TextView fontText;
    public final TextView positionText;
    public final TextView styleText;
    public final TextView unitText;
    public final TextView valueText;
    public final TextView sizeText;

    /**
     * Each lookup searches root and its descendants. A missing id leaves that field null. A view
     * of a different type than the field's makes the assignment throw ClassCastException.
     */
    private AddPdfPageNumbersBinding(View root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.navigationIcon = root.findViewById(R.id.navigationIcon);
        this.placeholderLayout = root.findViewById(R.id.placeholderLayout);
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.defaultLayout = root.findViewById(R.id.defaultLayout);
        this.customLayout = root.findViewById(R.id.customLayout);
        this.pdfView = root.findViewById(R.id.pdfView);
        this.fileNameText = root.findViewById(R.id.fileNameText);
        this.pageCountText = root.findViewById(R.id.pageCountText);
        this.leftLabelText = root.findViewById(R.id.leftLabelText);
        this.centerLabelText = root.findViewById(R.id.centerLabelText);
        this.rightLabelText = root.findViewById(R.id.rightLabelText);
        this.topLeftButton = root.findViewById(R.id.topLeftButton);
        this.topRightButton = root.findViewById(R.id.topRightButton);
        this.bottomLeftButton = root.findViewById(R.id.bottomLeftButton);
        this.bottomRightButton = root.findViewById(R.id.bottomRightButton);
        this.bottomCenterButton = root.findViewById(R.id.bottomCenterButton);
        this.fontText = root.findViewById(R.id.fontText);
        this.positionText = root.findViewById(R.id.positionText);
        this.styleText = root.findViewById(R.id.styleText);
        this.unitText = root.findViewById(R.id.unitText);
        this.valueText = root.findViewById(R.id.valueText);
        this.sizeText = root.findViewById(R.id.sizeText);
    }

    public static AddPdfPageNumbersBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's layout_ attributes do not become
        // layout params until the tree is added to a parent.
        return new AddPdfPageNumbersBinding(inflater.inflate(R.layout.activity_add_pdf_page_numbers, null, false));
    }

    public View getRoot() {
        // The same view on every call; nothing here attaches it anywhere.
        return root;
    }
}
