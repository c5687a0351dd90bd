package app.callbacks;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Reads values of {@link CameraCharacteristics}.
 */
public interface CharacteristicReader {

    /**
     * Gets the value of the specified key.
     *
     * @param key Key corresponding to the {@link CameraCharacteristics}.
     * @return The value associated.
     */
    <T> T getCharacteristic(
            CameraCharacteristics.Key<T> key);
}
