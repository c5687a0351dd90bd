/*
 * Handles taps on the first and third resolution buttons of DocumentScanActivity's camera screen.
 * It first highlights the tapped option, then narrows the camera's picture size using the
 * resolutions list it was given at construction. That list holds kotlin.Pair entries whose first
 * element is a cameraview Size, and the list must be non-null at click time.
 */
package app.callbacks2;

import android.view.View;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Mode 0 highlights resolution option 1 and uses the first entry's size. Any other mode highlights
 * option 3 and uses the third entry's size.
 */
public final class PictureSizeClickListener implements View.OnClickListener {
    public final DocumentScanActivity activity;
    /**
     * Entries are kotlin.Pair values whose first element is a cameraview Size. Only the first
     * element of each pair is read here.
     */
    public final List resolutions;
    public final int mode;

    public PictureSizeClickListener(DocumentScanActivity documentScanActivity, List list, int i) {
        this.mode = i;
        this.activity = documentScanActivity;
        this.resolutions = list;
    }

    @Override
    public final void onClick(View view) {
        List list = this.resolutions;
        DocumentScanActivity documentScanActivity = this.activity;
        switch (this.mode) {
            case 0:
                DocumentScanActivity.DocumentType documentType = DocumentScanActivity.currentDocumentType;
                Intrinsics.checkNotNullParameter(documentScanActivity, "this$0");

                // The option is highlighted before the list is checked, so a tap still changes the
                // highlight even when no picture size can be applied.
                documentScanActivity.selectOption(documentScanActivity.getBinding().resolutionOption1);

                Intrinsics.checkNotNull(list);
                // With an empty list only the highlight changes, and the camera keeps its current
                // picture size.
                if (!list.isEmpty()) {
                    // Match the first entry's width and height
                    int width = ((com.otaliastudios.cameraview.size.Size) ((kotlin.Pair) list.get(0)).getFirst()).getWidth();
                    // The width is read into a local first so the lambda captures a fixed value
                    // rather than re-reading the list on each size it tests.
                    com.otaliastudios.cameraview.size.SizeSelector widthSpec = com.otaliastudios.cameraview.size.SizeSelectors.withFilter(size -> size.getWidth() == width);
                    int height = ((com.otaliastudios.cameraview.size.Size) ((kotlin.Pair) list.get(0)).getFirst()).getHeight();
                    // Combining the two filters keeps only sizes that match on both dimensions.
                    // For example, with 1920x1080 as entry 0, 1920x1440 fails the height test and
                    // 1280x1080 fails the width test.
                    com.otaliastudios.cameraview.size.SizeSelector pictureSize = com.otaliastudios.cameraview.size.SizeSelectors.and(widthSpec, com.otaliastudios.cameraview.size.SizeSelectors.withFilter(size -> size.getHeight() == height));
                    documentScanActivity.getBinding().cameraView.setPictureSize(pictureSize);
                    return;
                }
                return;

            default:
                DocumentScanActivity.DocumentType documentType2 = DocumentScanActivity.currentDocumentType;
                Intrinsics.checkNotNullParameter(documentScanActivity, "this$0");

                documentScanActivity.selectOption(documentScanActivity.getBinding().resolutionOption3);

                Intrinsics.checkNotNull(list);
                // Index 2 needs at least three entries. With two or fewer, only the highlight
                // changes.
                if (list.size() > 2) {
                    // This branch builds its selector through PictureSizeSelector with index 2,
                    // instead of the inline width and height filters used by mode 0.
                    documentScanActivity.getBinding().cameraView.setPictureSize(new PictureSizeSelector(list, 2));
                    return;
                }
                return;
        }
    }
}
