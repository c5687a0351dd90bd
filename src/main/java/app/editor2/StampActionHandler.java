/*
 * Applies one action to a single stamp in the activity's StampView, chosen by the ordinal of a
 * StampAction. The action hides or shows the stamp, removes it, makes it the view's selected
 * stamp, or sets or clears its selected flag. The handler is a two-argument function that takes
 * the stamp's index and the action, and it ignores any index at or past the end of the stamp list.
 * Each handled action ends with a redraw. Removal also notifies the layers adapter and hides the
 * alignment layout. Every read of a late-initialized activity field is guarded and throws
 * UninitializedPropertyAccessException while that field is unset.
 */
package app.editor2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.solmerel.signature.StampMaker.stamp.StampView;
import com.solmerel.signature.StampMaker.stamp.StampAdapter.StampAction;
import com.stamp.maker.creator.stamp.Stamp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StampActionHandler implements Function2<Object, Object, Unit> {
    public final StampMakerActivity activity;

    public StampActionHandler(StampMakerActivity stampMakerActivity) {
        this.activity = stampMakerActivity;
    }

    @Override
    public final Unit invoke(Object o, Object action) {
        // Both arguments arrive as Object. A non-Integer index or a non-StampAction action throws
        // ClassCastException here.
        int stampIdx = (Integer) o;
        StampAction stampAction = (StampAction) action;
        int i = StampMakerActivity.initialValue;
        StampMakerActivity stampMakerActivity = this.activity;
        // Fails immediately if the handler was built with a null activity.
        Intrinsics.checkNotNullParameter(stampMakerActivity, "this$0");
        Intrinsics.checkNotNullParameter(stampAction, "action");
        StampView stampView = stampMakerActivity.stampView;
        if (stampView == null) {
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached. It only satisfies Java's flow analysis.
            Intrinsics.throwUninitializedPropertyAccessException("stampView");
            throw null;
        }
        // Out-of-range indices skip every branch, including the redraw, and just return Unit.
        if (stampIdx < stampView.getStampsToDraw().size()) {
            StampView stampView1 = stampMakerActivity.stampView;
            if (stampView1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            stampView1.getStampsToDraw().size();
            StampView stampView2 = stampMakerActivity.stampView;
            if (stampView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            Stamp stamp = (Stamp) stampView2.getStampsToDraw().get(stampIdx);
            // The branches follow the declaration order of StampAction's constants, so reordering
            // that enum changes which effect runs.
            switch (stampAction.ordinal()) {
                case 0:
                    stamp.hidden = true;
                    break;
                case 1:
                    stamp.hidden = false;
                    // When a stamp that still carries the selected flag is shown again, the view
                    // makes it the selected stamp once more.
                    if (stamp.selected) {
                        StampView stampView3 = stampMakerActivity.stampView;
                        if (stampView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                            throw null;
                        }
                        // The stamp was fetched at stampIdx, so indexOf normally returns stampIdx.
                        // It returns an earlier position only if an equal stamp sits before it.
                        stampView3.setSelectedStampIndex(stampView3.getStampsToDraw().indexOf(stamp));
                    }
                    break;
                case 2:
                    // Removal repeats the bounds check before touching the list.
                    if (stampIdx >= 0) {
                        StampView stampView3 = stampMakerActivity.stampView;
                        if (stampView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stampView");
                            throw null;
                        }
                        if (stampIdx < stampView3.getStampsToDraw().size()) {
                            StampView stampView4 = stampMakerActivity.stampView;
                            if (stampView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                throw null;
                            }
                            stampView4.getStampsToDraw().remove(stampIdx);
                            RecyclerView.Adapter layersAdapter = stampMakerActivity.layersAdapter;
                            if (layersAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("layersAdapter");
                                throw null;
                            }
                            layersAdapter.notifyItemRemoved(stampIdx);
                            RecyclerView.Adapter layersAdapter2 = stampMakerActivity.layersAdapter;
                            if (layersAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("layersAdapter");
                                throw null;
                            }
                            StampView stampView5 = stampMakerActivity.stampView;
                            if (stampView5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                                throw null;
                            }
                            int size = stampView5.getStampsToDraw().size();
                            // Example: with four stamps and index 1, the list shrinks to three,
                            // item 1 is reported removed, and then a range starting at 1 with
                            // length 3 (the new count) is reported changed.
                            layersAdapter2.notifyItemRangeChanged(stampIdx, size, null);
                            View view = stampMakerActivity.layoutAlignment;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("layout_aligment");
                                throw null;
                            }
                            // The alignment layout is hidden only when a stamp was actually
                            // removed.
                            view.setVisibility(View.GONE);
                        }
                    }
                    StampView stampView6 = stampMakerActivity.stampView;
                    if (stampView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    // This runs for every removal request, even when the inner checks removed
                    // nothing, so the view is always left with no selected stamp.
                    stampView6.selectedStamp = null;
                    stampView6.invalidate();
                    break;
                case 3:
                    StampView stampView7 = stampMakerActivity.stampView;
                    if (stampView7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    stampView7.setSelectedStampIndex(stampView7.getStampsToDraw().indexOf(stamp));
                    break;
                case 4:
                    stamp.selected = true;
                    StampView stampView8 = stampMakerActivity.stampView;
                    if (stampView8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stampView");
                        throw null;
                    }
                    stampView8.setSelectedStampIndex(stampView8.getStampsToDraw().indexOf(stamp));
                    break;
                case 5:
                    stamp.selected = false;
                    break;
                default:
                    // Reached only if StampAction has a constant past the first six.
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            StampView stampView9 = stampMakerActivity.stampView;
            if (stampView9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
            // A single redraw covers every branch above.
            stampView9.invalidate();
        }
        return Unit.INSTANCE;
    }
}
