/*
 * Handles rows of the page bottom sheet, each listener fixed to one mode. Mode 0 offers editors
 * for the filtered image, 1 shares it, 2 deletes the page's three image files and starts
 * PageMoreOptionsCoroutine, and any other mode opens the image in a viewer. Every branch dismisses
 * the sheet first, so it closes even when the action then does nothing. File paths are turned into
 * FileProvider content URIs with granted permissions, so other apps receive a content URI instead
 * of a path.
 */
package app.callbacks2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.adapters.FileSharer;
import app.document.db.Page;
import com.solmerel.signature.DocumentScanner.PageSliderActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

public final class PageItemBottomSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;
    public final PageSliderActivity activity;
    public final Page page;


    public PageItemBottomSheetClickListener(BottomSheetDialog bottomSheetDialog, PageSliderActivity pageSliderActivity, Page pageRecord, int i) {
        this.mode = i;
        this.dialog = bottomSheetDialog;
        this.activity = pageSliderActivity;
        this.page = pageRecord;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Page pageRecord = this.page;
        PageSliderActivity pageSliderActivity = this.activity;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        switch (this.mode) {
            case 0:
                bottomSheetDialog.dismiss();
                File file = new File(pageRecord.filteredImageUri);
                if (file.exists()) {
                    // getUriForFile throws IllegalArgumentException if the file lies outside the
                    // paths the provider is configured to share.
                    Uri uri = FileProvider.getUriForFile(pageSliderActivity, "com.solmerel.signature.provider", file);
                    Intent intent = new Intent("android.intent.action.EDIT");
                    intent.setDataAndType(uri, "image/*");
                    // Read and write are both granted because an editor may save back into the
                    // same URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    pageSliderActivity.startActivity(Intent.createChooser(intent, "Edit Image"));
                    break;
                } else {
                    // A missing filtered file ends the click quietly, with the sheet already
                    // dismissed.
                    return;
                }
            case 1:
                bottomSheetDialog.dismiss();
                new FileSharer(pageSliderActivity).share(new File(pageRecord.filteredImageUri));
                break;
            case 2:
                bottomSheetDialog.dismiss();
                // Each of the three files is deleted only if it exists, and the coroutine starts
                // on a new main-dispatcher scope after all deletions.
                File file2 = new File(pageRecord.originalImageUri);
                if (file2.exists()) {
                    file2.delete();
                }
                File file3 = new File(pageRecord.croppedImageUri);
                if (file3.exists()) {
                    file3.delete();
                }
                File file4 = new File(pageRecord.filteredImageUri);
                if (file4.exists()) {
                    file4.delete();
                }
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PageMoreOptionsCoroutine(pageSliderActivity, pageRecord, null));
                break;
            default:
                bottomSheetDialog.dismiss();
                Uri uri2 = FileProvider.getUriForFile(pageSliderActivity, "com.solmerel.signature.provider", new File(pageRecord.filteredImageUri));
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setDataAndType(uri2, "image/*");
                // The flag lets the viewer read the provider URI.
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                pageSliderActivity.startActivity(intent2);
                break;
        }
    }
}
