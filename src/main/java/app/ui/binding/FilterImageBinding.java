/*
 * Looks up each view of activity_filter_image once by id and keeps it in a final field, then tags
 * the root with this binding. The data-binding base class receives the root and no observed
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solmerel.signature.R;

/**
 * Binding of activity_filter_image (the filter screen of images to PDF): the page pager, the
 * thumbnail strip, the page counter and the tool buttons.
 */
public final class FilterImageBinding extends ViewDataBinding {
    public final View rootLayout;
    public final View progressBar;
    public final ViewPager viewPager;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View backButton;
    public final View closeButton;
    public final View doneButton;
    public final View filterButton;
    public final View nextButton;
    public final View previousButton;
    public final View rotateLeftButton;
    public final View rotateRightButton;
    public final View filterLayout;
    public final View adjustLayout;

    public FilterImageBinding(DataBindingComponent bindingComponent, View root) {
        // 0 is the count of observable fields the base class watches; none are bound here.
        super(bindingComponent, root, 0);
        // A missing id leaves its field null. The ViewPager, RecyclerView and TextView fields cast
        // on assignment and throw ClassCastException on a view of another type.
        rootLayout = root.findViewById(R.id.rootLayout);
        progressBar = root.findViewById(R.id.progressBar);
        viewPager = root.findViewById(R.id.viewPager);
        recyclerView = root.findViewById(R.id.recyclerView);
        titleView = root.findViewById(R.id.titleView);
        subtitleView = root.findViewById(R.id.subtitleView);
        backButton = root.findViewById(R.id.btnFilterImage2);
        closeButton = root.findViewById(R.id.close_btn_cross);
        doneButton = root.findViewById(R.id.btnDone);
        filterButton = root.findViewById(R.id.first_card);
        nextButton = root.findViewById(R.id.btnRotateRight);
        previousButton = root.findViewById(R.id.btnRotateLeft);
        rotateLeftButton = root.findViewById(R.id.filterButton);
        rotateRightButton = root.findViewById(R.id.secondCard);
        filterLayout = root.findViewById(R.id.filterLayout);
        adjustLayout = root.findViewById(R.id.adjustLayout);
        // Stores this binding as the root's tag so data-binding lookups on the root find it; it
        // runs last, after every field is set.
        setRootTag(root);
    }
}
