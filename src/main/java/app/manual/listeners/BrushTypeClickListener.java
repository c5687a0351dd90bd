/*
 * Handles a tap on one option in the brush sheet that ManualClickListener builds. It writes the
 * chosen BrushType into the static AppSettings.brushType, then restyles the sheet's labels and
 * check marks so that only the chosen option looks selected, and finally calls the activity's
 * applyDefaultFont. The views come wrapped in Ref.ObjectRef holders that the sheet code creates
 * and fills. The listener reads each holder's element only when the tap happens. Nothing is kept
 * between taps except what is written to AppSettings and to the views.
 */
package app.manual.listeners;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppSettings;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;

/**
 * Selects a brush type: the first text/check pair is highlighted, the other four pairs are reset.
 */
public final class BrushTypeClickListener implements View.OnClickListener {

    /**
     * Used only for the closing applyDefaultFont call, which both branches make.
     */
    public final ManualActivity activity;
    /**
     * The sheet code and the sibling listeners built over the same holders share these holders.
     * The element values are read on every click, not at construction, so a view stored after this
     * listener was created is still seen.
     */
    public final Ref.ObjectRef selectedText;
    public final Ref.ObjectRef selectedCheck;
    /**
     * The four other labels and four other checks are restyled one by one and separately. A label
     * and the check passed beside it therefore need not belong to the same option; the AirBrush
     * wiring, for example, passes markerText next to penCheck.
     */
    public final Ref.ObjectRef otherText1;
    public final Ref.ObjectRef otherCheck1;
    public final Ref.ObjectRef otherText2;
    public final Ref.ObjectRef otherCheck2;
    public final Ref.ObjectRef otherText3;
    public final Ref.ObjectRef otherCheck3;
    public final Ref.ObjectRef otherText4;
    public final Ref.ObjectRef otherCheck4;
    /**
     * Chooses the branch in onClick. 0 picks AirBrush, and every other value picks Pen, including
     * the 1 that the sheet passes.
     */
    public final int type;

    /**
     * Stores the holders in the order given: the selected label, the selected check, four
     * label/check slots, then the activity and the type code. Nothing is checked here; null
     * holders are caught only when a click arrives.
     */
    public BrushTypeClickListener(Ref.ObjectRef selectedText, Ref.ObjectRef selectedCheck, Ref.ObjectRef otherText1, Ref.ObjectRef otherCheck1, Ref.ObjectRef otherText2, Ref.ObjectRef otherCheck2, Ref.ObjectRef otherText3, Ref.ObjectRef otherCheck3, Ref.ObjectRef otherText4, Ref.ObjectRef otherCheck4, ManualActivity manualActivity, int n) {
        this.type = n;
        this.selectedText = selectedText;
        this.selectedCheck = selectedCheck;
        this.otherText1 = otherText1;
        this.otherCheck1 = otherCheck1;
        this.otherText2 = otherText2;
        this.otherCheck2 = otherCheck2;
        this.otherText3 = otherText3;
        this.otherCheck3 = otherCheck3;
        this.otherText4 = otherText4;
        this.otherCheck4 = otherCheck4;
        this.activity = manualActivity;
    }

    @Override
    public final void onClick(View v) {
        ManualActivity activity = this.activity;
        Ref.ObjectRef otherCheck4 = this.otherCheck4;
        Ref.ObjectRef otherText4 = this.otherText4;
        Ref.ObjectRef otherCheck3 = this.otherCheck3;
        Ref.ObjectRef otherText3 = this.otherText3;
        Ref.ObjectRef otherCheck2 = this.otherCheck2;
        Ref.ObjectRef otherText2 = this.otherText2;
        Ref.ObjectRef otherCheck1 = this.otherCheck1;
        Ref.ObjectRef otherText1 = this.otherText1;
        Ref.ObjectRef selectedCheck = this.selectedCheck;
        Ref.ObjectRef selectedText = this.selectedText;
        switch (this.type) {
            case 0: {
            int defaultIndex = ManualActivity.defaultIndex;
            // These checks test the holder objects, not the views inside them. A null holder
            // throws before AppSettings changes. The quoted strings only label the error message.
            Intrinsics.checkNotNullParameter(selectedText, "$brush_text");
            Intrinsics.checkNotNullParameter(selectedCheck, "$check5");
            Intrinsics.checkNotNullParameter(otherText1, "$marker_text");
            Intrinsics.checkNotNullParameter(otherCheck1, "$check1");
            Intrinsics.checkNotNullParameter(otherText2, "$pen_text");
            Intrinsics.checkNotNullParameter(otherCheck2, "$check3");
            Intrinsics.checkNotNullParameter(otherText3, "$pencil_text");
            Intrinsics.checkNotNullParameter(otherCheck3, "$check4");
            Intrinsics.checkNotNullParameter(otherText4, "$calligraphy_text");
            Intrinsics.checkNotNullParameter(otherCheck4, "$check2");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            AppSettings.brushType = brushes.BrushType.AirBrush;

            // A missing label is skipped quietly, but a missing check view makes
            // Intrinsics.checkNotNull throw. Every check passed in must therefore be present in
            // the sheet's layout.
            TextView textView = (TextView) selectedText.element;
            if (textView != null)
            textView.setTypeface(Typeface.DEFAULT_BOLD);

            Object object = selectedCheck.element;
            Intrinsics.checkNotNull(object);
            ((ImageView) object).setVisibility(View.VISIBLE);

            // Typeface.DEFAULT clears any bold left by an earlier tap or by the sheet's first
            // highlighting of the current brush type.
            TextView textView2 = (TextView) otherText1.element;
            if (textView2 != null)
            textView2.setTypeface(Typeface.DEFAULT);

            // View.GONE also takes the check out of layout, so its row reserves no space for it,
            // unlike View.INVISIBLE.
            Object object2 = otherCheck1.element;
            Intrinsics.checkNotNull(object2);
            ((ImageView) object2).setVisibility(View.GONE);

            TextView textView3 = (TextView) otherText2.element;
            if (textView3 != null)
            textView3.setTypeface(Typeface.DEFAULT);

            Object object3 = otherCheck2.element;
            Intrinsics.checkNotNull(object3);
            ((ImageView) object3).setVisibility(View.GONE);
            TextView textView4 = (TextView) otherText3.element;
            if (textView4 != null)
            textView4.setTypeface(Typeface.DEFAULT);

            Object object4 = otherCheck3.element;
            Intrinsics.checkNotNull(object4);
            ((ImageView) object4).setVisibility(View.GONE);
            TextView textView5 = (TextView) otherText4.element;
            if (textView5 != null)
            textView5.setTypeface(Typeface.DEFAULT);

            Object object5 = otherCheck4.element;
            Intrinsics.checkNotNull(object5);
            ((ImageView) object5).setVisibility(View.GONE);
            // Called last, after all five labels and checks have their final style.
            activity.applyDefaultFont();
            return;
            }
            // Reached for any type other than 0, so an unexpected code selects Pen instead of
            // failing.
            default: {
            int defaultIndex = ManualActivity.defaultIndex;
            // The labels differ from case 0, but as there they only name the holder in the error
            // message; the test is the same non-null check.
            Intrinsics.checkNotNullParameter(selectedText, "$pen_text");
            Intrinsics.checkNotNullParameter(selectedCheck, "$check1");
            Intrinsics.checkNotNullParameter(otherText1, "$marker_text");
            Intrinsics.checkNotNullParameter(otherCheck1, "$check3");
            Intrinsics.checkNotNullParameter(otherText2, "$pencil_text");
            Intrinsics.checkNotNullParameter(otherCheck2, "$check2");
            Intrinsics.checkNotNullParameter(otherText3, "$calligraphy_text");
            Intrinsics.checkNotNullParameter(otherCheck3, "$check5");
            Intrinsics.checkNotNullParameter(otherText4, "$brush_text");
            Intrinsics.checkNotNullParameter(otherCheck4, "$check4");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            AppSettings.brushType = brushes.BrushType.Pen;
            // From here on the steps match the AirBrush branch one for one; only the value written
            // to AppSettings differs.
            TextView textView6 = (TextView) selectedText.element;
            if (textView6 != null)
            textView6.setTypeface(Typeface.DEFAULT_BOLD);

            Object object6 = selectedCheck.element;
            Intrinsics.checkNotNull(object6);
            ((ImageView) object6).setVisibility(View.VISIBLE);

            TextView textView7 = (TextView) otherText1.element;
            if (textView7 != null)
            textView7.setTypeface(Typeface.DEFAULT);

            Object object7 = otherCheck1.element;
            Intrinsics.checkNotNull(object7);
            ((ImageView) object7).setVisibility(View.GONE);
            TextView textView8 = (TextView) otherText2.element;
            if (textView8 != null)
            textView8.setTypeface(Typeface.DEFAULT);

            Object object8 = otherCheck2.element;
            Intrinsics.checkNotNull(object8);
            ((ImageView) object8).setVisibility(View.GONE);
            TextView textView9 = (TextView) otherText3.element;
            if (textView9 != null)
            textView9.setTypeface(Typeface.DEFAULT);

            Object object9 = otherCheck3.element;
            Intrinsics.checkNotNull(object9);
            ((ImageView) object9).setVisibility(View.GONE);
            TextView textView10 = (TextView) otherText4.element;
            if (textView10 != null)
            textView10.setTypeface(Typeface.DEFAULT);

            Object object10 = otherCheck4.element;
            Intrinsics.checkNotNull(object10);
            ((ImageView) object10).setVisibility(View.GONE);
            activity.applyDefaultFont();
            return;
            }
        }
    }
}
