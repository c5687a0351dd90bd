package permissions;

import java.util.ArrayList;

/**
 * Told the outcome of a runtime permission request: granted for the request code, or the list of
 * permissions that were denied.
 */
public interface PermissionResultListener {
    void onPermissionsGranted(int requestCode);

    void onPermissionsDenied(ArrayList perms);
}
