// Part of the CameraX stand-in: lets ProcessCameraProvider attach use cases to the stand-in camera.
package androidx.camera.core;

public final class UseCases {
    private UseCases() {
    }

    public static void attach(UseCase useCase, Camera camera) {
        useCase.camera = camera;
    }
}
