// Stand-in for the request state that PermissionX's InvisibleFragment keeps privately (renamer
// field "pb"), as read by the unreferenced app/datastore/PermissionResultHandler.kt.
package request;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PermissionState {
    public final Set<String> all = new LinkedHashSet<>();
    public final Set<String> granted = new LinkedHashSet<>();
    public final Set<String> rationale = new LinkedHashSet<>();
    public final Set<String> denied = new LinkedHashSet<>();
    public final Set<String> pendingRationale = new LinkedHashSet<>();
    public RationaleCallback rationaleCallback;
    public DeniedCallback deniedCallback;
    public boolean retryPending;
}
