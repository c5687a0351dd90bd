/*
 * Reacts to split mode changes. Each new value is stored on the activity, then the title, subtitle
 * and hint texts and the binding's views are switched between range mode and source mode. It is
 * both an Observer and a Kotlin Function1, and onChanged simply calls invoke, so both routes
 * behave the same.
 */
package app.split.ui;

import kotlin.NoWhenBranchMatchedException;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ui.binding.PageRangeSplitBinding;

import com.solmerel.signature.NewUI.Split.PageRangeView;
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.R;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import splitoptions.SplitMode;

public final class SplitModeObserver implements Function1, Observer<Object> {
    public final SplitPdfPagesActivity activity;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView hintView;

    public SplitModeObserver(SplitPdfPagesActivity activity, TextView titleView, TextView subtitleView, TextView hintView) {
        this.activity = activity;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
    }

    @Override
    public final void onChanged(Object value) {
        invoke(value);
    }

    @Override
    public final Object invoke(Object obj) {
        // A value that is not a SplitMode fails this cast with ClassCastException.
        SplitMode it = (SplitMode) obj;
        int i = SplitPdfPagesActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        SplitPdfPagesActivity splitPdfPagesActivity = this.activity;
        // The mode is stored before the branch, so even a value rejected below is already set on
        // the activity.
        splitPdfPagesActivity.setSplitMode(it);
        if (it != SplitMode.RangeMode) {
            if (it != SplitMode.SourceMode) {
                // Null, or any mode other than RangeMode and SourceMode, ends here.
                throw new NoWhenBranchMatchedException();
            }
            this.titleView.setText(
                    R.string.extract_title);
            this.subtitleView.setText(
                    R.string.extract_subtitle);
            this.hintView.setText(
                    R.string.extract_hint);
            PageRangeSplitBinding pageRangeSplitBinding = splitPdfPagesActivity.binding;
            if (pageRangeSplitBinding != null) {
                ((PageRangeView) pageRangeSplitBinding.rangeView).setVisibility(View.GONE);
                // Both branches clear optionsLayout before calling the activity's show method for
                // the new mode.
                pageRangeSplitBinding.optionsLayout.removeAllViews();
                ((CheckBox) pageRangeSplitBinding.evenCheckBox).setChecked(false);
                // In source mode, the range view is hidden and evenCheckBox is unchecked before
                // the page selection is shown.
                splitPdfPagesActivity.showPageSelection();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            this.titleView.setText(
                    R.string.RM_title);
            this.subtitleView.setText(
                    R.string.RM_subtitle);
            this.hintView.setText(
                    R.string.RM_hint);
            PageRangeSplitBinding pageRangeSplitBinding2 = splitPdfPagesActivity.binding;
            if (pageRangeSplitBinding2 != null) {
                ((PageRangeView) pageRangeSplitBinding2.rangeView).setVisibility(View.VISIBLE);
                // Range mode shows the range view and unchecks allPagesCheck, the box that the
                // default kind of SplitSourceClickListener checks.
                pageRangeSplitBinding2.allPagesCheck.setChecked(false);
                pageRangeSplitBinding2.optionsLayout.removeAllViews();
                splitPdfPagesActivity.showRangeMode();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Function1 needs a return value, and Unit stands for none.
        return Unit.INSTANCE;
    }
}
