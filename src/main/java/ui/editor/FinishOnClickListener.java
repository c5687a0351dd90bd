/*
 * Finishes the given context on click; the context must be an Activity, or the cast throws
 * ClassCastException.
 */
package ui.editor;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener {
    public final Context activity;

    public FinishOnClickListener(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((Activity)activity).finish();
    }
}
