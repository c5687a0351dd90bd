package app.callbacks2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.document.db.Page;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.PageSliderActivity;
import com.solmerel.signature.DocumentScanner.RotateAndCropActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class PageItemMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;
    public final PageSliderActivity activity;
    public final Page page;


    public PageItemMenuClickListener(BottomSheetDialog bottomSheetDialog, PageSliderActivity pageSliderActivity, Page pageRecord, int i) {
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
                // The filtered path is wrapped by the FileProvider authority so the receiving app
                // gets a content URI, and the read grant lets it open the stream.
                Uri uri = FileProvider.getUriForFile(pageSliderActivity, "com.solmerel.signature.provider", new File(pageRecord.filteredImageUri));
                Intrinsics.checkNotNull(uri);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent intentCreateChooser = Intent.createChooser(intent, "Share File");
                pageSliderActivity.startActivity(intentCreateChooser);
                break;
            case 1:
                bottomSheetDialog.dismiss();
                String str = pageRecord.filteredImageUri;
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("image/*");
                Uri uri2 = FileProvider.getUriForFile(pageSliderActivity, "com.solmerel.signature.provider", new File(str));
                Intrinsics.checkNotNull(uri2);
                intent2.putExtra("android.intent.extra.STREAM", uri2);
                // The subject and body extras fill in the message in apps that read them.
                intent2.putExtra("android.intent.extra.SUBJECT", "Image Shared via Email");
                intent2.putExtra("android.intent.extra.TEXT", "Check out this image!");
                pageSliderActivity.startActivity(Intent.createChooser(intent2, "Share Image via Email"));
                break;
            case 2:
                bottomSheetDialog.dismiss();
                Intent intent3 = new Intent(pageSliderActivity, DocumentScanActivity.class);
                // These four extras match the slider's own edit button, so both paths open the
                // scan screen alike.
                intent3.putExtra("key_document_id", pageRecord.documentId);
                intent3.putExtra("key_page_id", pageRecord.pageId);
                intent3.putExtra("batch", "batch");
                intent3.putExtra("edit_document", true);
                pageSliderActivity.startActivity(intent3);
                pageSliderActivity.finish();
                break;
            default:
                bottomSheetDialog.dismiss();
                // The crop screen gets the ids and edit_document but no batch extra, matching the
                // slider's direct crop button.
                Intent intent4 = new Intent(pageSliderActivity, RotateAndCropActivity.class);
                intent4.putExtra("key_document_id", pageRecord.documentId);
                intent4.putExtra("key_page_id", pageRecord.pageId);
                intent4.putExtra("edit_document", true);
                pageSliderActivity.startActivity(intent4);
                // finish runs after startActivity, so the slider closes once the crop screen has
                // been requested.
                pageSliderActivity.finish();
                break;
        }
    }
}
