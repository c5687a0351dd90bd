// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX, not served): binds use
// cases to the one stand-in camera (see androidx.camera.core.StandInCamera).
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCases;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * This stub ignores lifecycleOwner and cameraSelector and builds a new Camera on each call.
     * CameraX instead chooses the camera with the selector and ties the use cases to the owner's
     * lifecycle.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        Camera camera = new Camera() {
            private final CameraControl control = new CameraControl.Fixed();

            @Override
            public CameraControl getCameraControl() {
                return control;
            }
        };
        for (UseCase useCase : useCases) {
            UseCases.attach(useCase, camera);
            bound.add(useCase);
        }
        return camera;
    }

    public boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            UseCases.attach(useCase, null);
            bound.remove(useCase);
        }
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            UseCases.attach(useCase, null);
        }
        bound.clear();
    }
}
