/*
 * Handles the buttons below the preview of split results, with kind choosing the action: kind 0
 * closes the screen, kind 1 opens the file on the current page in PDFViewActivity, and any other
 * kind moves the pager one page forward.
 */
package pdf.preview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.solmerel.signature.NewUI.Split.preview.PdfGroupPreviewActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.io.File;

/**
 * Buttons of the split results preview: 0 closes it, 1 opens the file shown in the viewer, 2
 * moves to the next file.
 */
public final class PageNavigationListener implements View.OnClickListener {
    public final PdfGroupPreviewActivity activity;
    public final int kind;

    public PageNavigationListener(PdfGroupPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ViewPager2 pager = (ViewPager2) activity.binding.renameMap;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Nothing opens while there are no paths. Otherwise the current page index picks
                // the path, so page 2 opens the third file, which is passed to the viewer as a
                // file Uri.
                if (activity.getPdfPaths() != null && !activity.getPdfPaths().isEmpty()) {
                    Intent intent = new Intent(activity, PDFViewActivity.class);
                    intent.putExtra("external_document_request_uri",
                            Uri.fromFile(new File(activity.getPdfPaths().get(pager.getCurrentItem()))));
                    activity.startActivity(intent);
                }
                return;
            default:
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                return;
        }
    }
}
