// Stand-in for PermissionX's explain-reason callback as used by the unreferenced
// app/datastore/PermissionResultHandler.kt.
package request;

import java.util.List;

public interface RationaleCallback {
    void onRationale(Object scope, List<String> permissions);
}
