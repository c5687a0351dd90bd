package splitui;

import android.net.Uri;

import java.util.List;

import app.pdf.pages.PageRangeAdapter;
import app.split.model.PageRange;
import app.split.ui.PageRangesListener;

import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;

/**
 * Range changes of the split screen: keeps the new ranges on the activity and shows them in the
 * preview list (nothing is shown while no file is open).
 */
public final class PageRangesUpdateListener implements PageRangesListener {
    public final SplitPdfPagesActivity activity;

    public PageRangesUpdateListener(SplitPdfPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageRangesUpdated(List<PageRange> pageRanges) {
        activity.setPageRanges(pageRanges);
        Uri uri = activity.getFileUri();
        PageRangeAdapter adapter = uri != null
                ? new PageRangeAdapter(pageRanges, activity, uri, activity.getPdfPassword()) : null;
        activity.binding.recyclerView.setAdapter(adapter);
    }
}
