/*
 * Handles taps on the second and fourth resolution buttons on DocumentScanActivity's camera
 * screen. Each tap highlights its option, then, if the stored resolutions list is long enough,
 * applies a PictureSizeSelector built from that list and the matching index.
 */
package app.callbacks2;

import android.view.View;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Mode 0 highlights option 2 and needs at least two entries. Any other mode highlights option 4
 * and needs at least four. Both set the picture size of that entry (entry 1 or 3).
 */
public final class PictureSizeFilterClickListener implements View.OnClickListener {
    public final DocumentScanActivity activity;
    public final List resolutions;
    public final int mode;

    public PictureSizeFilterClickListener(DocumentScanActivity documentScanActivity, List list, int i) {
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

                // The highlight is applied before the size check, so it changes even when the list
                // is too short.
                documentScanActivity.selectOption(documentScanActivity.getBinding().resolutionOption2);

                // A listener built with a null list throws NullPointerException here, after the
                // option has already been highlighted.
                Intrinsics.checkNotNull(list);
                // A size above 1 guarantees that index 1 exists. A two-entry list passes, while a
                // one-entry list leaves the camera's picture size unchanged.
                if (list.size() > 1) {
                    documentScanActivity.getBinding().cameraView.setPictureSize(new PictureSizeSelector(list, 1));
                    return;
                }
                return;

            default:
                DocumentScanActivity.DocumentType documentType2 = DocumentScanActivity.currentDocumentType;
                Intrinsics.checkNotNullParameter(documentScanActivity, "this$0");

                documentScanActivity.selectOption(documentScanActivity.getBinding().resolutionOption4);

                Intrinsics.checkNotNull(list);
                // A size above 3 covers index 3. A list of three entries or fewer only changes the
                // highlight.
                if (list.size() > 3) {
                    documentScanActivity.getBinding().cameraView.setPictureSize(new PictureSizeSelector(list, 3));
                    return;
                }
                return;
        }
    }
}
