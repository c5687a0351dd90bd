package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import app.common.ActivityHelper;

import kotlin.jvm.functions.Function1;

/**
 * The "rate us" dialog: stars and a feedback field. Four or five stars open the store page; fewer
 * hand the feedback text to the builder's callback.
 */
public final class OptionsDialog {

    /** Holds what the dialog reports to. */
    public static final class OptionsDialogBuilder {
        public final Context context;
        /** Told the feedback text of a low rating. */
        public Function1<String, ?> callback;

        public OptionsDialogBuilder(Context context) {
            this.context = context;
        }
    }

    public final Context context;
    public final OptionsDialogBuilder builder;

    public OptionsDialog(Context context, OptionsDialogBuilder builder) {
        this.context = context;
        this.builder = builder;
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        EditText feedback = new EditText(context);
        content.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(feedback);
        new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (ratingBar.getRating() >= 4f) {
                        if (context instanceof Activity) {
                            ActivityHelper.rateApp((Activity) context);
                        }
                    } else if (builder.callback != null) {
                        builder.callback.invoke(feedback.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
