/*
 * Click listener that hands the string currently in a shared ObjectRef to the activity's
 * pickFileLauncher, with the same effect for every kind.
 */
package app.watermark2;

import android.view.View;

import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity;

public final class RemoveClickListener implements View.OnClickListener {
    public final int kind;
    public final WatermarkActivity activity;
    /**
     * Shared by reference with the code that built it. The element is read only when a click
     * happens.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef holder;

    public RemoveClickListener(WatermarkActivity watermarkActivity, kotlin.jvm.internal.Ref.ObjectRef holder, int kind) {
        this.kind = kind;
        this.activity = watermarkActivity;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.internal.Ref.ObjectRef holder2 = holder;
        WatermarkActivity activity2 = activity;
        // kind selects a branch, but both branches are the same.
        switch (kind) {
            case 0: {
                int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                // Stops with an exception if activity is null, so launch is never reached on a
                // missing activity.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.pickFileLauncher.launch((String) holder2.element);
                return;
            }
            default: {
                int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.pickFileLauncher.launch((String) holder2.element);
                return;
            }
        }
    }
}
