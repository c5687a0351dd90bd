// Stand-in for androidx.profileinstaller.ProfileInstallerInitializer's private install task, named by
// a dead branch of app/callbacks/DispatchRunnable: writes the app's profile off the main thread.
package profile;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executors;

public class ContextTask implements Runnable {
    private final Context context;

    public ContextTask(Context context, int kind) {
        this.context = context;
    }

    @Override
    public void run() {
        Executors.newSingleThreadExecutor().execute(() -> ProfileInstaller.writeProfile(context));
    }
}
