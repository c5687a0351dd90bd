/*
 * Looks up the CameraService once, at construction, from the shared ServiceLocator and keeps it in
 * a final field.
 */
package app.callbacks;

import quirks.CameraService;
import quirks.ServiceLocator;

public final class CameraProvider {
	public final CameraService cameraService;

	public CameraProvider() {
		ServiceLocator serviceLocator = ServiceLocator.instance;
		this.cameraService = (CameraService) serviceLocator.get(CameraService.class);
	}
}
