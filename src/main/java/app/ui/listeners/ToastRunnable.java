/*
 * Shows one of two short error toasts, using the activity held by an ActivityRef as the context,
 * with the action code choosing the message.
 */
package app.ui.listeners;

import android.content.Context;
import android.widget.Toast;

import com.solmerel.signature.R;

public final class ToastRunnable implements Runnable {
    public final int action;
    public final ActivityRef parent;

    public ToastRunnable(ActivityRef activityRef, int i) {
        this.action = i;
        this.parent = activityRef;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 shows the localized tryagain string, and every other code shows a fixed English
        // text; Toast needs a thread with a Looper, such as the main thread.
        switch (this.action) {
            case 0:
                ActivityRef activityRef = this.parent;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityRef, "this$0");
                Context context = activityRef.activity;
                Toast.makeText(context, context.getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
                return;
            default:
                ActivityRef activityRef2 = this.parent;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityRef2, "this$0");
                Toast.makeText(activityRef2.activity, "Invalid image try again", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
