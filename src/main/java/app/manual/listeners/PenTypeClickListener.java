/*
 * Click handler for one row of a pen-type picker: it sets the global AppSettings.brushType, marks
 * one row as chosen and resets the rest, then calls the activity's applyDefaultFont. The pen
 * depends on mode: 0 gives Marker, 1 gives Pencil, and any other value gives Calligraphy. The ten
 * Ref.ObjectRef holders are read only at click time, so views the activity stores in them after
 * building the listener are the ones changed. In every mode the first label and check pair passed
 * in is shown as selected and the other four pairs are cleared, so the caller's argument order
 * decides which row appears chosen.
 */
package app.manual.listeners;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppSettings;
import brushes.BrushType;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;

public final class PenTypeClickListener implements View.OnClickListener {
    /**
     * Holders for a row's label TextView; the label inside may be null, and then its typeface step
     * is skipped.
     */
    public final Ref.ObjectRef markerLabel;
    /**
     * Holders for a row's check ImageView; unlike the labels, the view inside must be non-null at
     * click time or checkNotNull throws before the visibility change.
     */
    public final Ref.ObjectRef penCheck;
    public final Ref.ObjectRef penLabel;
    public final Ref.ObjectRef markerCheck;
    public final Ref.ObjectRef calligraphyLabel;
    public final Ref.ObjectRef calligraphyCheck;
    public final Ref.ObjectRef pencilLabel;
    public final Ref.ObjectRef pencilCheck;
    public final Ref.ObjectRef brushLabel;
    public final Ref.ObjectRef brushCheck;
    /**
     * Activity whose applyDefaultFont is called last in every branch, after the row views are
     * updated.
     */
    public final ManualActivity activity;
    /**
     * Picks the brush type: 0 is Marker, 1 is Pencil, and anything else, negative or large, is
     * Calligraphy.
     */
    public final int mode;
    /**
     * Arguments come as label/check pairs; the first pair is the row shown as selected and must
     * belong to the pen that mode selects, e.g. mode 1 expects the pencil pair first, matching the
     * names in its null checks.
     */
    public PenTypeClickListener(Ref.ObjectRef markerLabel, Ref.ObjectRef markerCheck, Ref.ObjectRef penLabel, Ref.ObjectRef penCheck, Ref.ObjectRef pencilLabel, Ref.ObjectRef pencilCheck, Ref.ObjectRef calligraphyLabel, Ref.ObjectRef calligraphyCheck, Ref.ObjectRef brushLabel, Ref.ObjectRef brushCheck, ManualActivity activity, int i) {
        this.mode = i;
        this.markerLabel = markerLabel;
        this.markerCheck = markerCheck;
        this.penLabel = penLabel;
        this.penCheck = penCheck;
        this.pencilLabel = pencilLabel;
        this.pencilCheck = pencilCheck;
        this.calligraphyLabel = calligraphyLabel;
        this.calligraphyCheck = calligraphyCheck;
        this.brushLabel = brushLabel;
        this.brushCheck = brushCheck;
        this.activity = activity;
    }

    /**
     * Each branch follows the same order: null-check every holder and the activity, store the
     * brush type, bold and show the first pair, then set the other four to plain and hide them.
     */
    @Override
    public final void onClick(View view) {
        // Field names follow mode 0; the other modes reuse the same slots for other pen rows.
        switch (this.mode) {
            // Marker: the holders carry the names they were declared with.
            case 0:
                int i = ManualActivity.defaultIndex;
                // The string argument only labels the exception thrown when the holder itself is
                // null; it does not look at the view inside.
                Intrinsics.checkNotNullParameter(markerLabel, "$marker_text");
                Intrinsics.checkNotNullParameter(markerCheck, "$check4");
                Intrinsics.checkNotNullParameter(penLabel, "$pen_text");
                Intrinsics.checkNotNullParameter(penCheck, "$check1");
                Intrinsics.checkNotNullParameter(pencilLabel, "$pencil_text");
                Intrinsics.checkNotNullParameter(pencilCheck, "$check2");
                Intrinsics.checkNotNullParameter(calligraphyLabel, "$calligraphy_text");
                Intrinsics.checkNotNullParameter(calligraphyCheck, "$check3");
                Intrinsics.checkNotNullParameter(brushLabel, "$brush_text");
                Intrinsics.checkNotNullParameter(brushCheck, "$check5");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Set before any view change, so the selection is stored even if a later
                // checkNotNull on a check view throws.
                AppSettings.brushType = BrushType.Marker;
                // Bold marks the chosen label; a null label is skipped rather than failing.
                TextView it = (TextView) markerLabel.element;
                if (it != null) {
                    it.setTypeface(Typeface.DEFAULT_BOLD);
                }
                // The check view is required; a null here throws and the remaining rows keep their
                // previous state.
                Intrinsics.checkNotNull(markerCheck.element);
                ((ImageView) markerCheck.element).setVisibility(View.VISIBLE);
                // The remaining four rows go back to the plain typeface with their checks GONE, so
                // only one check is visible after the click.
                TextView it2 = (TextView) penLabel.element;
                if (it2 != null) {
                    it2.setTypeface(Typeface.DEFAULT);
                }
                Intrinsics.checkNotNull(penCheck.element);
                ((ImageView) penCheck.element).setVisibility(View.GONE);
                TextView it3 = (TextView) pencilLabel.element;
                if (it3 != null) {
                    it3.setTypeface(Typeface.DEFAULT);
                }
                Intrinsics.checkNotNull(pencilCheck.element);
                ((ImageView) pencilCheck.element).setVisibility(View.GONE);
                TextView it4 = (TextView) calligraphyLabel.element;
                if (it4 != null) {
                    it4.setTypeface(Typeface.DEFAULT);
                }
                Intrinsics.checkNotNull(calligraphyCheck.element);
                ((ImageView) calligraphyCheck.element).setVisibility(View.GONE);
                TextView it5 = (TextView) brushLabel.element;
                if (it5 != null) {
                    it5.setTypeface(Typeface.DEFAULT);
                }
                Intrinsics.checkNotNull(brushCheck.element);
                ((ImageView) brushCheck.element).setVisibility(View.GONE);
                // Called only when every check view was non-null, since any earlier checkNotNull
                // failure leaves the method.
                activity.applyDefaultFont();
                return;
            // Pencil: the first slot holds the pencil label and check, and the other slots hold
            // the remaining rows in the order the null-check names show.
            case 1:
                int i2 = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(markerLabel, "$pencil_text");
                Intrinsics.checkNotNullParameter(markerCheck, "$check2");
                Intrinsics.checkNotNullParameter(penLabel, "$marker_text");
                Intrinsics.checkNotNullParameter(penCheck, "$check3");
                Intrinsics.checkNotNullParameter(pencilLabel, "$brush_text");
                Intrinsics.checkNotNullParameter(pencilCheck, "$check5");
                Intrinsics.checkNotNullParameter(calligraphyLabel, "$calligraphy_text");
                Intrinsics.checkNotNullParameter(calligraphyCheck, "$check4");
                Intrinsics.checkNotNullParameter(brushLabel, "$pen_text");
                Intrinsics.checkNotNullParameter(brushCheck, "$check1");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same sequence as mode 0; only the stored brush type and the views behind each
                // slot differ.
                AppSettings.brushType = BrushType.Pencil;
                TextView it6 = (TextView) markerLabel.element;
                if (it6 != null) {
                    it6.setTypeface(Typeface.DEFAULT_BOLD);
                }
                Intrinsics.checkNotNull(markerCheck.element);
                ((ImageView) markerCheck.element).setVisibility(View.VISIBLE);
                TextView it7 = (TextView) penLabel.element;
                if (it7 != null) {
                    it7.setTypeface(Typeface.DEFAULT);
                }
                Intrinsics.checkNotNull(penCheck.element);
                ((ImageView) penCheck.element).setVisibility(View.GONE);
                TextView it8 = (TextView) pencilLabel.element;
                if (it8 != null) {
                    it8.setTypeface(Typeface.DEFAULT);
                }
                Intrinsics.checkNotNull(pencilCheck.element);
                ((ImageView) pencilCheck.element).setVisibility(View.GONE);
                TextView it9 = (TextView) calligraphyLabel.element;
                if (it9 != null) {
                    it9.setTypeface(Typeface.DEFAULT);
                }
                Intrinsics.checkNotNull(calligraphyCheck.element);
                ((ImageView) calligraphyCheck.element).setVisibility(View.GONE);
                TextView it10 = (TextView) brushLabel.element;
                if (it10 != null) {
                    it10.setTypeface(Typeface.DEFAULT);
                }
                Intrinsics.checkNotNull(brushCheck.element);
                ((ImageView) brushCheck.element).setVisibility(View.GONE);
                activity.applyDefaultFont();
                return;
            // Calligraphy, also reached by any mode other than 0 or 1; the first slot holds the
            // calligraphy pair.
            default:
                int i3 = ManualActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(markerLabel, "$calligraphy_text");
                Intrinsics.checkNotNullParameter(markerCheck, "$check3");
                Intrinsics.checkNotNullParameter(penLabel, "$marker_text");
                Intrinsics.checkNotNullParameter(penCheck, "$check4");
                Intrinsics.checkNotNullParameter(pencilLabel, "$brush_text");
                Intrinsics.checkNotNullParameter(pencilCheck, "$check5");
                Intrinsics.checkNotNullParameter(calligraphyLabel, "$pen_text");
                Intrinsics.checkNotNullParameter(calligraphyCheck, "$check1");
                Intrinsics.checkNotNullParameter(brushLabel, "$pencil_text");
                Intrinsics.checkNotNullParameter(brushCheck, "$check2");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Stored first here too, before the calligraphy pair is bolded and shown.
                AppSettings.brushType = BrushType.Calligraphy;
                TextView it11 = (TextView) markerLabel.element;
                if (it11 != null) {
                    it11.setTypeface(Typeface.DEFAULT_BOLD);
                }
                Intrinsics.checkNotNull(markerCheck.element);
                ((ImageView) markerCheck.element).setVisibility(View.VISIBLE);
                TextView it12 = (TextView) penLabel.element;
                if (it12 != null) {
                    it12.setTypeface(Typeface.DEFAULT);
                }
                Intrinsics.checkNotNull(penCheck.element);
                ((ImageView) penCheck.element).setVisibility(View.GONE);
                TextView it13 = (TextView) pencilLabel.element;
                if (it13 != null) {
                    it13.setTypeface(Typeface.DEFAULT);
                }
                Intrinsics.checkNotNull(pencilCheck.element);
                ((ImageView) pencilCheck.element).setVisibility(View.GONE);
                TextView it14 = (TextView) calligraphyLabel.element;
                if (it14 != null) {
                    it14.setTypeface(Typeface.DEFAULT);
                }
                Intrinsics.checkNotNull(calligraphyCheck.element);
                ((ImageView) calligraphyCheck.element).setVisibility(View.GONE);
                TextView it15 = (TextView) brushLabel.element;
                if (it15 != null) {
                    it15.setTypeface(Typeface.DEFAULT);
                }
                // Last check hidden; after this the first slot's check is the only one left
                // VISIBLE.
                Intrinsics.checkNotNull(brushCheck.element);
                ((ImageView) brushCheck.element).setVisibility(View.GONE);
                activity.applyDefaultFont();
                return;
        }
    }
}
