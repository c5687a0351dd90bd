/*
 * Holds the views of the page slider layout, each looked up once by id after inflation: a back
 * button, the page index text, the ViewPager2 of pages, the full image card and five option
 * buttons. inflate builds the layout without a parent and without attaching it, and getRoot()
 * returns its top view.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.solmerel.signature.R;

/**
 * View binding of the scanned-page viewer (PageSliderActivity, layout activity_page_slider): the
 * page pager and the option buttons under it.
 */
public final class OptionClickListener {
    public final View rootView;
    public final View btnBack;
    public final TextView tvPageIndex;
    public final ViewPager2 pagerPages;
    public final View fullImageCard;
    public final View optionNext;
    public final View optionSave;
    public final View optionDelete;
    public final View optionShare;
    public final View optionRapid;

    private OptionClickListener(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so such a field would be null
        // instead of failing here.
        btnBack = rootView.findViewById(R.id.btnBack);
        tvPageIndex = rootView.findViewById(R.id.tvPageIndex);
        pagerPages = rootView.findViewById(R.id.pagerPages);
        fullImageCard = rootView.findViewById(R.id.fullImageCard);
        optionNext = rootView.findViewById(R.id.optionNext);
        optionSave = rootView.findViewById(R.id.optionSave);
        optionDelete = rootView.findViewById(R.id.optionDelete);
        optionShare = rootView.findViewById(R.id.optionShare);
        optionRapid = rootView.findViewById(R.id.optionRapid);
    }

    public static OptionClickListener inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout parameters are not applied until the view is
        // added to a container.
        return new OptionClickListener(inflater.inflate(R.layout.activity_page_slider, (ViewGroup) null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
