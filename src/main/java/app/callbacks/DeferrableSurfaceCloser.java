/*
 * Closes a list of deferrable surfaces, but only where one of three quirks is present. The
 * constructor reads the three flags once from the two registries, and each call to closeAll checks
 * them again before closing anything.
 */
package app.callbacks;

import core.CameraLogger;

import filter.DeferrableSurface;

import java.util.ArrayList;

import quirk.CaptureSessionQuirk;
import quirk.SessionCloseQuirk;
import quirk.SurfaceCloseQuirk;

import registry.QuirkRegistry;

public final class DeferrableSurfaceCloser {

    public DeferrableSurfaceCloser(

            QuirkRegistry cameraQuirks,

            QuirkRegistry deviceQuirks) {
        // This flag comes from the device-wide registry; the other two come from the per-camera
        // registry.
        mHasForceCloseQuirk = deviceQuirks.contains(SurfaceCloseQuirk.class);
        mHasQuirkB = cameraQuirks.contains(SessionCloseQuirk.class);
        mHasQuirkC = cameraQuirks.contains(CaptureSessionQuirk.class);
    }

        /**
         * Closes every given surface when one of the quirks above is present.
         */
        public final void closeAll(ArrayList<DeferrableSurface> surfaces) {
            // A null list is ignored. An empty list still logs once, because the message follows
            // the loop.
            if ((mHasForceCloseQuirk || mHasQuirkB || mHasQuirkC)
                    && surfaces != null) {
                for (DeferrableSurface surface : surfaces) {
                    surface.close();
                }

                CameraLogger.debug("ForceCloseDeferrableSurface", "deferrableSurface closed");
            }
        }

    public final boolean mHasForceCloseQuirk;

    public final boolean mHasQuirkB;

    public final boolean mHasQuirkC;
}
