/*
 * Holds two flash utilities. One checks whether any request in a list has FLASH_MODE 2, gated on a
 * registered FlashSupport service and a caller flag. The other rebuilds a RequestConfig with the
 * same template, items and options, then adds an option set with FLASH_MODE 0.
 */
package app.callbacks;

import quirks.FlashSupport;
import quirks.ServiceLocator;
import filter.ConfigReader;
import filter.MutableOptions;
import filter.RequestConfig;
import filter.RequestConfigItem;
import requestoptions.CaptureOptionsBuilder;

import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class FlashHelper {
	public final boolean hasFlash = ServiceLocator.instance.get(FlashSupport.class) != null;

	public final boolean hasTorchRequest(ArrayList arrayList, boolean z) {
		if (this.hasFlash && z) {
			Iterator it = arrayList.iterator();
			while (it.hasNext()) {
				Integer num = (Integer) ((CaptureRequest) it.next()).get(CaptureRequest.FLASH_MODE);
				// A request without FLASH_MODE yields null and is skipped, not unboxed.
				if (num != null && num.intValue() == 2) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Copies the template type, every item and the existing options into a fresh builder. It then
	 * adds a separate option set holding only FLASH_MODE 0, added after the copied options.
	 */
	public static RequestConfig withFlashOff(RequestConfig captureConfig) {
		RequestConfig.Builder captureConfigBuilder = new RequestConfig.Builder();
		captureConfigBuilder.templateType = captureConfig.templateType;
		Iterator it = Collections.unmodifiableList(captureConfig.items).iterator();
		while (it.hasNext()) {
			captureConfigBuilder.items.add((RequestConfigItem) it.next());
		}
		captureConfigBuilder.addOptions(captureConfig.options);
		MutableOptions create = MutableOptions.create();
		create.put(CaptureOptionsBuilder.createOption(CaptureRequest.FLASH_MODE), 0);
		captureConfigBuilder.addOptions(new CaptureOptionsBuilder(ConfigReader.from(create)));
		return captureConfigBuilder.build();
	}
}
