/*
 * Holds the eighteen views of one screen as final public fields, among them check boxes, a
 * PageRangeView, a TextInputLayout, a RecyclerView and a toolbar. The static inflate method
 * inflates the layout resource, looks up each view by id and passes them to the second
 * constructor. The first constructor takes a different set of widget classes, such as ImageViews
 * and a Spinner, in another order. Where the two constructors differ, fields are typed View,
 * ViewGroup or LinearLayout, so callers cast before using widget-specific methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.NewUI.Split.PageRangeView;
import com.dd.morphingbutton.MorphingButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.solmerel.signature.R;

public final class PageRangeSplitBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final CheckBox allPagesCheck;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * An ImageView from the first constructor or a CheckBox from the second.
     */
    @NonNull
    public final View evenCheckBox;
    @NonNull
    public final View startView;
    @NonNull
    public final View endView;
    /**
     * A TextView when built by inflate; the first constructor passes an ImageView.
     */
    @NonNull
    public final View footerLabel;
    @NonNull
    public final View footerView;
    @NonNull
    public final ViewGroup firstGroup;
    @NonNull
    public final ViewGroup secondGroup;
    /**
     * Typed LinearLayout, so the PageRangeView passed by the second constructor is a LinearLayout
     * subclass.
     */
    @NonNull
    public final LinearLayout rangeView;
    @NonNull
    public final ViewGroup pageInput;
    /**
     * Holds a Spinner from the first constructor or a ScrollView from the second.
     */
    @NonNull
    public final ViewGroup scrollView;
    /**
     * An ImageView or a MorphingButton, depending on the constructor.
     */
    @NonNull
    public final View actionButton;

    /**
     * Every argument is stored unchanged; nothing checks the NonNull annotations, so a null stays
     * in its field.
     */
    public PageRangeSplitBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout contentFrame,
            @NonNull RelativeLayout secondLayout, @NonNull ImageView evenCheckBox, @NonNull ImageView startView,
            @NonNull ImageView endView, @NonNull ImageView footerLabel, @NonNull LinearLayout optionsLayout,
            @NonNull LinearLayout footerView, @NonNull LinearLayout firstGroup, @NonNull LinearLayout secondGroup,
            @NonNull LinearLayout rangeView, @NonNull RelativeLayout pageInput,
            @NonNull CheckBox allPagesCheck, @NonNull Spinner scrollView, @NonNull ImageView actionButton,
            @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.secondLayout = secondLayout;
        this.evenCheckBox = evenCheckBox;
        this.startView = startView;
        this.endView = endView;
        this.footerLabel = footerLabel;
        this.optionsLayout = optionsLayout;
        this.footerView = footerView;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.rangeView = rangeView;
        this.pageInput = pageInput;
        this.allPagesCheck = allPagesCheck;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * The two overloads first differ at the third parameter, a RelativeLayout there and a CheckBox
     * here, so Java picks this one for the arguments inflate supplies.
     */
    public PageRangeSplitBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout contentFrame,
            @NonNull CheckBox allPagesCheck, @NonNull CheckBox evenCheckBox,
            @NonNull LinearLayout optionsLayout, @NonNull TextView startView, @NonNull TextView endView,
            @NonNull RelativeLayout secondLayout, @NonNull ConstraintLayout firstGroup,
            @NonNull ConstraintLayout secondGroup, @NonNull PageRangeView rangeView,
            @NonNull TextInputLayout pageInput, @NonNull ScrollView scrollView,
            @NonNull MorphingButton actionButton, @NonNull RecyclerView recyclerView,
            @NonNull MaterialToolbar toolbar, @NonNull TextView footerLabel,
            @NonNull TextView footerView) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.allPagesCheck = allPagesCheck;
        this.evenCheckBox = evenCheckBox;
        this.optionsLayout = optionsLayout;
        this.startView = startView;
        this.endView = endView;
        this.secondLayout = secondLayout;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.rangeView = rangeView;
        this.pageInput = pageInput;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.footerLabel = footerLabel;
        this.footerView = footerView;
    }


    /** Inflates the split screen (activity_split_pdf_pages) into the second layout's fields. */
    public static PageRangeSplitBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a container, and the caller must add the view to the screen itself.
        View root = inflater.inflate(R.layout.activity_split_pdf_pages, null, false);
        // Casting the root to RelativeLayout throws ClassCastException if the layout's top element
        // is another class. findViewById returns null for an id the layout lacks, and that null
        // casts without error, so the matching field would hold null.
        return new PageRangeSplitBinding((RelativeLayout) root, (FrameLayout) root.findViewById(R.id.contentFrame),
                (CheckBox) root.findViewById(R.id.allPagesCheck), (CheckBox) root.findViewById(R.id.evenCheckBox),
                (LinearLayout) root.findViewById(R.id.optionsLayout), (TextView) root.findViewById(R.id.startView),
                (TextView) root.findViewById(R.id.endView), (RelativeLayout) root.findViewById(R.id.secondLayout),
                (ConstraintLayout) root.findViewById(R.id.firstGroup), (ConstraintLayout) root.findViewById(R.id.secondGroup),
                (PageRangeView) root.findViewById(R.id.rangeView), (TextInputLayout) root.findViewById(R.id.pageInput),
                (ScrollView) root.findViewById(R.id.scrollView), (MorphingButton) root.findViewById(R.id.actionButton),
                (RecyclerView) root.findViewById(R.id.recyclerView), (MaterialToolbar) root.findViewById(R.id.toolbar),
                (TextView) root.findViewById(R.id.footerLabel), (TextView) root.findViewById(R.id.footerView));
    }
}
