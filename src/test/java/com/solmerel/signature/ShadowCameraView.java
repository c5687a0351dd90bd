/*
 * Routes CameraView's two capture calls into one path. That path reads an image file from disk,
 * wraps its bytes in a PictureResult and hands the result to every listener registered on the real
 * view. The library's PictureResult and its Stub builder can't be built from outside, so both are
 * made by reflection and filled field by field. The image is only measured for its size, never
 * decoded into pixels.
 */
package com.solmerel.signature;

import android.graphics.BitmapFactory;
import androidx.camera.core.StandInCamera;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.size.Size;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/** The host side of the camera (a device): CameraView, whose preview never binds in Robolectric, delivers
 * the picture file named by -Dcamera.picture (or $CAMERA_PICTURE) to its listeners. */
@Implements(CameraView.class)
public class ShadowCameraView extends org.robolectric.shadows.ShadowViewGroup {
    /**
     * This is the real CameraView behind this shadow; its private mListeners list is read from it
     * when a picture is delivered.
     */
    @RealObject CameraView realView;

    @Implementation
    protected void takePicture() { deliver(); }

    @Implementation
    protected void takePictureSnapshot() { deliver(); }

    @SuppressWarnings("unchecked")
    private void deliver() {
        try {
            File file = StandInCamera.pictureFile();
            byte[] data = Files.readAllBytes(file.toPath());
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeByteArray returns null and only fills outWidth
            // and outHeight, so the size is read without allocating pixels; an undecodable file
            // leaves both at -1.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, o);
            Class<?> stubClass = Class.forName("com.otaliastudios.cameraview.PictureResult$Stub");
            Constructor<?> sc = stubClass.getDeclaredConstructor(); sc.setAccessible(true);
            Object stub = sc.newInstance();
            set(stub, "data", data);
            set(stub, "size", new Size(o.outWidth, o.outHeight));
            set(stub, "format", com.otaliastudios.cameraview.controls.PictureFormat.JPEG);
            set(stub, "facing", com.otaliastudios.cameraview.controls.Facing.BACK);
            // PictureResult's constructor that takes the Stub is not public, so setAccessible is
            // needed before newInstance.
            Constructor<PictureResult> rc = PictureResult.class.getDeclaredConstructor(stubClass); rc.setAccessible(true);
            PictureResult result = rc.newInstance(stub);
            Field f = CameraView.class.getDeclaredField("mListeners"); f.setAccessible(true);
            // Listeners are called synchronously on the caller's thread, in list order; any
            // failure during delivery is rethrown unchecked, so the test fails at the capture
            // call.
            for (CameraListener l : (List<CameraListener>) f.get(realView)) l.onPictureTaken(result);
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Only the object's own class is searched, so a field declared in a superclass raises
     * NoSuchFieldException.
     */
    private static void set(Object o, String name, Object v) throws Exception {
        Field f = o.getClass().getDeclaredField(name); f.setAccessible(true); f.set(o, v);
    }
}
