/*
 * Inflates the scanner layout and binds every view the scanner screen uses by id in one pass at
 * construction. The activity then reaches the camera preview, its option icons, the capture and
 * result areas and the mode controls through final fields instead of searching the tree. The only
 * way to build it is inflate, which makes a new view tree each time, so two bindings never share
 * views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.otaliastudios.cameraview.CameraView;
import com.solmerel.signature.R;

/**
 * View binding of the document scanner screen (DocumentScanActivity, layout activity_document_scan).
 */
public final class ActivityDocumentScanBinding {
    public final View root;
    /**
     * Only the view is held here; nothing in this class opens the camera or ties it to a
     * lifecycle.
     */
    public final CameraView cameraView;
    public final View progressBar;
    public final View processingView;
    public final View loadingView;
    public final ImageView previewImage;
    public final View optionsLayout;
    public final ImageView flashIcon;
    public final ImageView hdrIcon;
    public final ImageView torchIcon;
    public final ImageView gridIcon;
    public final View captureLayout;
    public final View resultLayout;
    public final ImageView cropIcon;
    public final View cropButton;
    /**
     * Typed as LinearLayout, like modeTabs, so the matching views in the layout must be
     * LinearLayouts or subclasses, or the constructor throws a ClassCastException.
     */
    public final LinearLayout indicator;
    public final ImageView documentIcon;
    public final View idCardOneSidedButton;
    public final View idCardTwoSidedButton;
    public final View passportButton;
    public final View topPanel;
    public final View topPanelText;
    public final View bottomPanel;
    public final View bottomPanelText;
    public final LinearLayout modeTabs;
    public final TabLayout tabLayout;
    public final TextView modeTitle;
    public final View previewContainer;
    public final ImageView sheetImageView;
    public final TextView pageCountText;
    /**
     * The four resolution options are separate fields with no shared container or selection state
     * here, so any one-of-four choice has to be tracked by the code using them.
     */
    public final View resolutionOption1;
    public final View resolutionOption2;
    public final View resolutionOption3;
    public final View resolutionOption4;
    public final RecyclerView filterList;
    public final View captureButton;
    public final View galleryButton;
    public final View closeButton;

    /**
     * Lookups run in declaration order against the freshly inflated root. A field stays null if
     * its id is absent from this layout, and that only shows up when the field is first used.
     */
    private ActivityDocumentScanBinding(View root) {
        this.root = root;
        cameraView = root.findViewById(R.id.cameraView);
        progressBar = root.findViewById(R.id.progressBar);
        processingView = root.findViewById(R.id.processingView);
        loadingView = root.findViewById(R.id.loadingView);
        previewImage = root.findViewById(R.id.previewImage);
        optionsLayout = root.findViewById(R.id.optionsLayout);
        flashIcon = root.findViewById(R.id.flashIcon);
        hdrIcon = root.findViewById(R.id.hdrIcon);
        torchIcon = root.findViewById(R.id.torchIcon);
        gridIcon = root.findViewById(R.id.gridIcon);
        captureLayout = root.findViewById(R.id.captureLayout);
        resultLayout = root.findViewById(R.id.resultLayout);
        cropIcon = root.findViewById(R.id.cropIcon);
        cropButton = root.findViewById(R.id.cropButton);
        indicator = root.findViewById(R.id.indicator);
        documentIcon = root.findViewById(R.id.documentIcon);
        idCardOneSidedButton = root.findViewById(R.id.idCardOneSidedButton);
        idCardTwoSidedButton = root.findViewById(R.id.idCardTwoSidedButton);
        passportButton = root.findViewById(R.id.passportButton);
        topPanel = root.findViewById(R.id.topPanel);
        topPanelText = root.findViewById(R.id.topPanelText);
        bottomPanel = root.findViewById(R.id.bottomPanel);
        bottomPanelText = root.findViewById(R.id.bottomPanelText);
        modeTabs = root.findViewById(R.id.modeTabs);
        tabLayout = root.findViewById(R.id.tabLayout);
        modeTitle = root.findViewById(R.id.modeTitle);
        previewContainer = root.findViewById(R.id.previewContainer);
        sheetImageView = root.findViewById(R.id.sheetImageView);
        pageCountText = root.findViewById(R.id.pageCountText);
        resolutionOption1 = root.findViewById(R.id.resolutionOption1);
        resolutionOption2 = root.findViewById(R.id.resolutionOption2);
        resolutionOption3 = root.findViewById(R.id.resolutionOption3);
        resolutionOption4 = root.findViewById(R.id.resolutionOption4);
        filterList = root.findViewById(R.id.filterList);
        captureButton = root.findViewById(R.id.captureButton);
        galleryButton = root.findViewById(R.id.galleryButton);
        closeButton = root.findViewById(R.id.closeButton);
    }

    public static ActivityDocumentScanBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so nothing shows until the caller sets
        // getRoot() as the content view or adds it to a container.
        return new ActivityDocumentScanBinding(inflater.inflate(R.layout.activity_document_scan, (ViewGroup) null, false));
    }

    /**
     * Returns the same root on every call: the top of the tree that every field was looked up in.
     */
    public View getRoot() {
        return root;
    }
}
