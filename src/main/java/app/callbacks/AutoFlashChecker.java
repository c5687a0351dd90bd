/*
 * Reports whether any capture request in a list sets CONTROL_AE_MODE to 2 or 3. The check runs
 * only when an AeModeSupport service is registered and the caller's flag is true.
 */
package app.callbacks;

import quirks.AeModeSupport;
import quirks.ServiceLocator;

import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.Iterator;

public final class AutoFlashChecker {
	/**
	 * Resolved once per instance, at construction.
	 */
	public final boolean hasAutoExposure = ((AeModeSupport) ServiceLocator.instance.get(AeModeSupport.class)) != null;

	public final boolean hasAutoFlashRequest(ArrayList arrayList, boolean z) {
		if (this.hasAutoExposure && z) {
			Iterator it = arrayList.iterator();
			while (it.hasNext()) {
				int intValue = ((Integer) ((CaptureRequest) it.next()).get(CaptureRequest.CONTROL_AE_MODE)).intValue();
				if (intValue == 2 || intValue == 3) {
					return true;
				}
			}
		}
		return false;
	}
}
