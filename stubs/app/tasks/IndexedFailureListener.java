// Stands in for a Crashlytics-internal failure listener (R8-merged lambda, kind as index) that
// app/callbacks/PdfPresenter attaches to the settings task: a failure is only logged.
package app.tasks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public class IndexedFailureListener implements OnFailureListener {
    private final int kind;

    public IndexedFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("FirebaseCrashlytics", "Task " + kind + " failed", e);
    }
}
