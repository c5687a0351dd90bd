// Stand-in for androidx.camera.core.SurfaceRequest (CameraX, not served): a request to show the
// stand-in camera's picture.
package androidx.camera.core;

import android.graphics.Bitmap;

public final class SurfaceRequest {
    /** The picture the stand-in camera sees, or null when no picture file is set. */
    public Bitmap getFrame() {
        return StandInCamera.readPicture();
    }
}
