/*
 * Feeds the split results pager from a list of written PDF paths. The pager asks for a page count,
 * then asks for one fragment per position, and each fragment is given its file path.
 */
package adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import pdf.preview.PdfPageFragment;

/** One page of the split results pager per written PDF, showing its first page. */
public final class PdfPreviewAdapter extends FragmentStateAdapter {
    public final List<String> pdfPaths;
    public final ViewPager2 viewPager;

    public PdfPreviewAdapter(FragmentActivity activity, List<String> pdfPaths, ViewPager2 viewPager) {
        super(activity);
        this.pdfPaths = pdfPaths;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        PdfPageFragment fragment = new PdfPageFragment();
        Bundle arguments = new Bundle();
        // The path goes into the fragment's arguments rather than a field, so a fragment the pager
        // recreates from saved state still knows which file to show.
        arguments.putString("pdf_path", pdfPaths.get(position));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return pdfPaths.size();
    }
}
