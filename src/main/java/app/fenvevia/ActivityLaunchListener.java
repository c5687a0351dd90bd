package app.fenvevia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ads.AdShownCallback;

/**
 * Runs after the ad step: kinds 0 (protect PDF) and 2 (manual sign) start the viewer Intent given
 * as payload and close the screen; kind 3 (stamp saved, payload the PNG File) shows the saved stamps.
 */
public final class ActivityLaunchListener extends AdShownCallback {
    public final Context context;
    public final Object payload;
    public final int kind;

    public ActivityLaunchListener(Context context, Object payload, int kind) {
        this.context = context;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onAdShown() {
        switch (kind) {
            case 0:
            case 2:
                context.startActivity((Intent) payload);
                ((Activity) context).finish();
                return;
            case 3:
                // A stamp was saved: show the saved stamps at the new file.
                context.startActivity(new Intent(context, com.solmerel.signature.Activities.DocumentsPerView_Activity.class)
                        .putExtra("path", ((java.io.File) payload).getAbsolutePath()));
                ((Activity) context).finish();
                return;
            default:
                return;
        }
    }
}
