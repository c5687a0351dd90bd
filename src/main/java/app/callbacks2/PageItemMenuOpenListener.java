/*
 * Handles the slider's own buttons for one page. Mode 0 reopens the page in the scan screen, mode
 * 1 in the crop screen, and any other mode builds a bottom sheet of page actions. The sheet rows
 * are wired to PageItemMenuClickListener and PageItemBottomSheetClickListener instances that share
 * the sheet, the activity and this page, and each dismisses the sheet when it runs. The two
 * navigation modes finish the slider after starting the next screen.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.document.db.Page;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.PageSliderActivity;
import com.solmerel.signature.DocumentScanner.RotateAndCropActivity;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

public final class PageItemMenuOpenListener implements View.OnClickListener {
    public final int mode;
    public final PageSliderActivity activity;
    public final Page page;


    public PageItemMenuOpenListener(PageSliderActivity pageSliderActivity, Page pageRecord, int i) {
        this.mode = i;
        this.activity = pageSliderActivity;
        this.page = pageRecord;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Page pageRecord = this.page;
        PageSliderActivity pageSliderActivity = this.activity;
        switch (this.mode) {
            // Sends the same extras as the sheet's edit-scan row, so both entry points open the
            // scan screen the same way.
            case 0:
                Intent intent = new Intent(pageSliderActivity, DocumentScanActivity.class);
                intent.putExtra("key_document_id", pageRecord.documentId);
                intent.putExtra("key_page_id", pageRecord.pageId);
                intent.putExtra("batch", "batch");
                intent.putExtra("edit_document", true);
                pageSliderActivity.startActivity(intent);
                pageSliderActivity.finish();
                break;
            case 1:
                Intent intent2 = new Intent(pageSliderActivity, RotateAndCropActivity.class);
                intent2.putExtra("key_document_id", pageRecord.documentId);
                intent2.putExtra("key_page_id", pageRecord.pageId);
                intent2.putExtra("edit_document", true);
                pageSliderActivity.startActivity(intent2);
                pageSliderActivity.finish();
                break;
            default:
                // Bottom sheet offering the per-page actions
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(pageSliderActivity);
                // Each row is looked up in the inflated layout. checkNotNull throws if the layout
                // lacks any of the eight ids, so the layout and these lookups must stay in step.
                bottomSheetDialog.setContentView(R.layout.details_bottom_sheet);
                View viewFindViewById = bottomSheetDialog.findViewById(R.id.ll_edit_scan);
                Intrinsics.checkNotNull(viewFindViewById);
                LinearLayout linearLayout = (LinearLayout) viewFindViewById;
                View viewFindViewById2 = bottomSheetDialog.findViewById(R.id.ll_view_image);
                Intrinsics.checkNotNull(viewFindViewById2);
                LinearLayout linearLayout2 = (LinearLayout) viewFindViewById2;
                View viewFindViewById3 = bottomSheetDialog.findViewById(R.id.ll_crop);
                Intrinsics.checkNotNull(viewFindViewById3);
                LinearLayout linearLayout3 = (LinearLayout) viewFindViewById3;
                View viewFindViewById4 = bottomSheetDialog.findViewById(R.id.ll_edit_adv);
                Intrinsics.checkNotNull(viewFindViewById4);
                LinearLayout linearLayout4 = (LinearLayout) viewFindViewById4;
                View viewFindViewById5 = bottomSheetDialog.findViewById(R.id.ll_share_pdf);
                Intrinsics.checkNotNull(viewFindViewById5);
                LinearLayout linearLayout5 = (LinearLayout) viewFindViewById5;
                View viewFindViewById6 = bottomSheetDialog.findViewById(R.id.ll_share_image);
                Intrinsics.checkNotNull(viewFindViewById6);
                LinearLayout linearLayout6 = (LinearLayout) viewFindViewById6;
                View viewFindViewById7 = bottomSheetDialog.findViewById(R.id.ll_share_email);
                Intrinsics.checkNotNull(viewFindViewById7);
                LinearLayout linearLayout7 = (LinearLayout) viewFindViewById7;
                View viewFindViewById8 = bottomSheetDialog.findViewById(R.id.ll_delete);
                Intrinsics.checkNotNull(viewFindViewById8);
                LinearLayout linearLayout8 = (LinearLayout) viewFindViewById8;
                // Rows map to actions as follows: edit scan reopens the scan screen (menu mode 2),
                // and view image opens a viewer (sheet mode 3). Crop opens the crop screen (menu
                // mode 3), and advanced edit offers external editors (sheet mode 0). The share-pdf
                // row sends the image through a share chooser (menu mode 0), share image uses
                // FileSharer (sheet mode 1), email sends with subject and body (menu mode 1), and
                // delete removes the files (sheet mode 2).
                linearLayout.setOnClickListener(new PageItemMenuClickListener(bottomSheetDialog, pageSliderActivity, pageRecord, 2));
                linearLayout2.setOnClickListener(new PageItemBottomSheetClickListener(bottomSheetDialog, pageSliderActivity, pageRecord, 3));
                linearLayout3.setOnClickListener(new PageItemMenuClickListener(bottomSheetDialog, pageSliderActivity, pageRecord, 3));
                linearLayout4.setOnClickListener(new PageItemBottomSheetClickListener(bottomSheetDialog, pageSliderActivity, pageRecord, 0));
                linearLayout5.setOnClickListener(new PageItemMenuClickListener(bottomSheetDialog, pageSliderActivity, pageRecord, 0));
                linearLayout6.setOnClickListener(new PageItemBottomSheetClickListener(bottomSheetDialog, pageSliderActivity, pageRecord, 1));
                linearLayout7.setOnClickListener(new PageItemMenuClickListener(bottomSheetDialog, pageSliderActivity, pageRecord, 1));
                linearLayout8.setOnClickListener(new PageItemBottomSheetClickListener(bottomSheetDialog, pageSliderActivity, pageRecord, 2));
                // A new sheet is built on each click, so its listeners always hold the page this
                // listener was created with.
                bottomSheetDialog.show();
                break;
        }
    }
}
