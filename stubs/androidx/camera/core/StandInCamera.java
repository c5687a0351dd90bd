// Part of the CameraX stand-in: the camera is a device, so the stand-in's camera "sees" an image
// file named by a setting: the system property "camera.picture", else the environment variable
// CAMERA_PICTURE. Each picture taken is a copy of that file.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class StandInCamera {
    public static final String PROPERTY = "camera.picture";
    public static final String ENVIRONMENT = "CAMERA_PICTURE";

    private StandInCamera() {
    }

    /** The picture file, or null when the setting is missing. */
    public static File pictureFile() {
        String path = System.getProperty(PROPERTY, System.getenv(ENVIRONMENT));
        return path == null || path.isEmpty() ? null : new File(path);
    }

    static Bitmap readPicture() {
        File file = pictureFile();
        return file != null && file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    static void writePicture(File target) throws IOException {
        File file = pictureFile();
        if (file == null || !file.isFile()) {
            throw new IOException("No camera picture: set " + PROPERTY + " or " + ENVIRONMENT + " to an image file");
        }
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
