package pdf.preview;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.solmerel.signature.NewUI.Split.preview.PdfGroupPreviewActivity;

/** Buttons of the split results preview: 0 goes back to the first file, 1 to the previous one. */
public final class PageJumpListener implements View.OnClickListener {
    public final PdfGroupPreviewActivity activity;
    public final int kind;

    public PageJumpListener(PdfGroupPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ViewPager2 pager = (ViewPager2) activity.binding.renameMap;
        if (kind == 0) {
            pager.setCurrentItem(0);
        } else if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }
}
