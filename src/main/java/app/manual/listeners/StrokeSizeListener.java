package app.manual.listeners;

import state.AppState;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.IndexListener;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;

/**
 * Receives a selected index. primary decides whether the index sets selectedColor and the stroke
 * size, or sets defaultColor on both the activity and its drawing context.
 */
public final class StrokeSizeListener implements IndexListener {
    public final boolean primary;
    public final ManualActivity activity;
    public StrokeSizeListener(boolean primary, ManualActivity activity) {
        this.primary = primary;
        this.activity = activity;
    }

    @Override
    public final void onSelected(int index) {
        int i = ManualActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Recorded for every selection, whichever branch follows.
        AppState.strokeSizes
                .add(index);
        if (primary) {
            activity.selectedColor = index;
            activity.getRasm_Context().setStrokeSize(index);
        } else {
            activity.defaultColor = index;
            activity.getRasm_Context().defaultColor = index;
        }
    }
}
