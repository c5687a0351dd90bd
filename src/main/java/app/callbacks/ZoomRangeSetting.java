package app.callbacks;

import android.util.Range;

import quirk.ZoomRangeQuirk;

import registry.QuirkRegistry;

/**
 * Holds the zoom range of the {@link ZoomRangeQuirk}, or null if that quirk is absent.
 */
public final class ZoomRangeSetting {
    public final Range<Integer> mZoomRange;

    /**
     * Range stays null without the quirk; callers must check before reading it.
     */
    public ZoomRangeSetting(QuirkRegistry megaQuirk) {
        ZoomRangeQuirk quirk = (ZoomRangeQuirk) megaQuirk.get(ZoomRangeQuirk.class);
        if (quirk == null) {
            mZoomRange = null;
        } else {
            mZoomRange = quirk.zoomRange;
        }
    }

}
