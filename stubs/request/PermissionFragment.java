// Stand-in for PermissionX's InvisibleFragment (renamer name request.PermissionFragment), whose
// pb (a PermissionBuilder) and task (a ChainTask) are private in the served AAR; only what the
// unreferenced app/datastore/PermissionResultHandler.kt reads is here.
package request;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.permissionx.guolindev.request.ChainTask;
import com.permissionx.guolindev.request.PermissionBuilder;

public class PermissionFragment extends Fragment {
    public PermissionBuilder pb;
    public ChainTask task;
    public Boolean lastUpdate;

    /** True while the fragment still holds a request (state and task set). */
    public boolean isAvailable() {
        return pb != null && task != null;
    }

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
