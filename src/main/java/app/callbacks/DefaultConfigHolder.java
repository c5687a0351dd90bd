package app.callbacks;

import quirk.CameraService;
import quirk.DeviceQuirkHolder;

/**
 * Holds the {@link CameraService} entry of the device-wide quirks, or null if it is absent.
 */
public final class DefaultConfigHolder {

  public final CameraService defaultConfig;

  public DefaultConfigHolder() {
    // Read once at construction, so later registry changes do not reach this field.
    this.defaultConfig = (CameraService) DeviceQuirkHolder.registry.get(CameraService.class);
  }
}
