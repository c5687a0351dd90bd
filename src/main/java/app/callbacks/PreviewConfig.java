/*
 * Holds a fixed 320x240 preview size and a default CaptureConfigDefaults built from false and 0.
 * It also holds a DeviceConfig fetched from the ServiceLocator for each instance.
 */
package app.callbacks;

import quirks.DeviceConfig;
import quirks.ServiceLocator;
import defaults.CaptureConfigDefaults;

import android.util.Size;

public final class PreviewConfig {
	public static final Size PREVIEW_SIZE = new Size(320, 240);
	public static final CaptureConfigDefaults DEFAULT_CONFIG = new CaptureConfigDefaults(false, 0);
	public final DeviceConfig deviceConfig = (DeviceConfig) ServiceLocator.instance.get(DeviceConfig.class);
}
