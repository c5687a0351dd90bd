package app.callbacks;

import quirk.CaptureRequestQuirk;

import registry.QuirkRegistry;

/**
 * Holds the {@link CaptureRequestQuirk} of the given quirks, or null if it is absent.
 */
public final class ConfigHolder {

  public final CaptureRequestQuirk config;

  public ConfigHolder(QuirkRegistry quirks) {
    // Null when the registry holds no such quirk; callers must check.
    this.config = (CaptureRequestQuirk) quirks.get(CaptureRequestQuirk.class);
  }
}
