// Stand-in for the renamer name permissioncheck.PermissionConstants (PermissionX's permission
// check helper), used by the unreferenced app/datastore/PermissionResultHandler.kt.
package permissioncheck;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionConstants {
    private PermissionConstants() {
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
