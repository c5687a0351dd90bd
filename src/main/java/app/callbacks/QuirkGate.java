/*
 * A QuirkPredicate whose answer is fixed at construction; isEnabledFor ignores the RequestInfo.
 * The registry constructor checks LegacyDeviceMarker when the selector is 1 and ZslDeviceMarker
 * for any other value.
 */
package app.callbacks;

import quirks.LegacyDeviceMarker;
import quirks.ZslDeviceMarker;
import quirkregistry.QuirkRegistry;
import requests.RequestInfo;
import predicates.QuirkPredicate;

public final class QuirkGate implements QuirkPredicate {
	public final boolean enabled;

	public QuirkGate(QuirkRegistry quirkRegistry, int i) {
		switch (i) {
			case 1:
				this.enabled = quirkRegistry.hasQuirk(LegacyDeviceMarker.class);
				return;
			default:
				this.enabled = quirkRegistry.hasQuirk(ZslDeviceMarker.class);
				return;
		}
	}

	public QuirkGate(boolean z) {
		this.enabled = z;
	}

	@Override
	public final boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public final boolean isEnabledFor(RequestInfo requestInfo) {
		return this.enabled;
	}
}
