// Stand-in for PermissionX's request chain task (renamer field "task" of InvisibleFragment), as
// used by the unreferenced app/datastore/PermissionResultHandler.kt.
package request;

public interface PermissionTask {
    void onConfirmed();

    Object createMultiTask();

    Object createWork();
}
