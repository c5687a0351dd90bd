/*
 * Click handler tied to a RotateWordAndSlideActivity whose onClick only calls getClass on that
 * activity, so a tap changes no state.
 */
package app.document.menu;

import android.view.View;

import com.solmerel.signature.DocumentView.RotateWordAndSlideActivity;

public final class NoOpRotateClickListener implements View.OnClickListener {
    public final RotateWordAndSlideActivity activity;

    public NoOpRotateClickListener(RotateWordAndSlideActivity rotateWordAndSlideActivity) {
        this.activity = rotateWordAndSlideActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.getClass();
    }
}
