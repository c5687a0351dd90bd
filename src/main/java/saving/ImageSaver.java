package saving;

import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves the paint screen's picture into the shared image collection on its own thread
 * (app.pool.PendingTaskRunnable case 3) and posts whether that worked to resultData.
 */
public class ImageSaver {
    public final ContentResolver resolver;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final MutableLiveData<Result> resultData = new MutableLiveData<>();
    // Set by the screen before each save.
    public Object saveCallback;

    public ImageSaver(Context context) {
        this.resolver = context.getContentResolver();
    }

    public static class Result {
        public boolean success;
    }
}
