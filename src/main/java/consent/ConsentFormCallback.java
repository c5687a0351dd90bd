package consent;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;

/**
 * Saves the drawn signature once the in-app review flow that was shown first has finished,
 * whatever its outcome.
 */
public final class ConsentFormCallback implements OnCompleteListener {
    public final ManualActivity activity;
    public final String name;
    public Bitmap bitmap;

    public ConsentFormCallback(ManualActivity activity, String name, Bitmap bitmap) {
        this.activity = activity;
        this.name = name;
        this.bitmap = bitmap;
    }

    @Override
    public void onComplete(Task task) {
        if (bitmap != null) {
            activity.saveBitmap(name, bitmap);
        }
    }

    /** Drops the pending save. */
    public void release() {
        bitmap = null;
    }
}
