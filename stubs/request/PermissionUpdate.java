// Stand-in for the posted single-permission update of PermissionX's InvisibleFragment, as built by
// the unreferenced app/datastore/PermissionResultHandler.kt: running it hands the result to the
// fragment.
package request;

public final class PermissionUpdate implements Runnable {
    public final boolean granted;
    public final PermissionFragment fragment;

    public PermissionUpdate(boolean granted, PermissionFragment fragment) {
        this.granted = granted;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.lastUpdate = granted;
    }
}
