package app.loader;

import android.os.Handler;
import com.bumptech.glide.load.engine.Resource;
import android.os.Looper;
import android.os.Message;

/**
 * Recycles Resource objects on the calling thread where possible, and otherwise on the main
 * looper.
 */
public final class MainThreadPoster {

    public static final class MainThreadCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message message) {
            // Only what == 1 is handled here; returning false for anything else lets the Handler's
            // own handleMessage run.
            if (message.what == 1) {
                ((Resource) message.obj).recycle();
                return true;
            }
            return false;
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper(), new MainThreadCallback());
    public boolean posting;

    public final synchronized void dispatch(Resource<?> resource, boolean immediate) {
        // Nested or forced calls are deferred to the main looper instead of recycling inline.
        if (posting || immediate) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            // Set while recycling inline, so a recycle that calls dispatch again on this thread
            // gets queued instead of recursing.
            posting = true;
            resource.recycle();
            posting = false;
        }
    }
}
