// Stand-in for androidx.camera.camera2.internal.CamcorderProfileHelper of CameraX (not served here):
// how CameraX asks the platform for CamcorderProfiles. Only the members the app implements.
package androidx.camera.camera2.internal;

import android.media.CamcorderProfile;

public interface CamcorderProfileHelper {
    boolean hasProfile(int cameraId, int quality);

    CamcorderProfile get(int cameraId, int quality);
}
