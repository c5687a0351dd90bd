// Stand-in for PermissionX's forward-to-settings callback as used by the unreferenced
// app/datastore/PermissionResultHandler.kt.
package request;

import java.util.List;

public interface DeniedCallback {
    void onDenied(Object scope, List<String> permissions);
}
