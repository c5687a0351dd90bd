package app.pages;

import android.view.View;
import android.widget.RadioGroup;

import com.solmerel.signature.PDFTOOL.RotatePDFPagesActivity;
import com.solmerel.signature.R;

/**
 * Page choice of the rotate screen: the first radio rotates every page, the second only the pages
 * typed in the page field.
 */
public final class OptionClickListener implements RadioGroup.OnCheckedChangeListener {
    public final RotatePDFPagesActivity activity;

    public OptionClickListener(RotatePDFPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean selected = checkedId == R.id.radioButton2;
        activity.setSelectedPagesOnly(selected);
        activity.getPageRangeInput().setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
