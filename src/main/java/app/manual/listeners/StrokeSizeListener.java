package app.manual.listeners;

import state.AppState;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.IndexListener;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;

/**
 * Receives a selected colour. primary decides whether it sets selectedColor and the background
 * colour, or defaultColor and the drawing colour of the drawing context.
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
            activity.getRasm_Context().updateBackgroundColor(index);
        } else {
            activity.defaultColor = index;
            activity.getRasm_Context().drawColor = index;
        }
    }
}
