/*
 * Ignores clicks; set on page rows to replace listeners left by recycling.
 */
package app.pdf.tasks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
