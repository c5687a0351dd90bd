package app.actions;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** Close button of a sheet: kind 4 closes the signature sheet given as target. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((DialogFragment) target).dismiss();
    }
}
