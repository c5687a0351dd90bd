package com.google.firebase.crashlytics.internal;

import android.net.Uri;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageIntentChooser;
import com.canhub.cropper.CropImageView;

import java.lang.reflect.Field;

/**
 * The cropper screen's private state (picked uri, camera uri, crop view, the screen behind its
 * source chooser), for the cropper's own pick-result callbacks that are merged into the
 * dispatchers.
 */
public final class CropImageState {
    /** Class-initialisation read of the cropper screen's companion. */
    public static final int R = 0;

    private CropImageState() {
    }

    public static Uri latestTmpUri(CropImageActivity activity) {
        return (Uri) get(activity, "latestTmpUri");
    }

    public static void setCropImageUri(CropImageActivity activity, Uri uri) {
        try {
            field("cropImageUri").set(activity, uri);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static CropImageView cropImageView(CropImageActivity activity) {
        return (CropImageView) get(activity, "cropImageView");
    }

    public static Uri cameraImgUri(CropImageIntentChooser chooser) {
        return (Uri) read(CropImageIntentChooser.class, chooser, "cameraImgUri");
    }

    /** The cropper screen whose result callback the chooser reports to. */
    public static CropImageActivity chooserHost(CropImageIntentChooser chooser) {
        Object callback = read(CropImageIntentChooser.class, chooser, "callback");
        return (CropImageActivity) read(callback.getClass(), callback, "this$0");
    }

    private static Object read(Class<?> type, Object owner, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(CropImageActivity activity, String name) {
        try {
            return field(name).get(activity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) {
        try {
            Field field = CropImageActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
