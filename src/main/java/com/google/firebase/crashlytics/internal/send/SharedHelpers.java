package com.google.firebase.crashlytics.internal.send;

import android.util.Log;

/**
 * Shared helpers: string building used by many screens, a PDF-load error listener that logs the
 * failure, and the camera-permission result of TakePicturesActivity (the camera
 * starts either way; a refusal is logged).
 */
public final class SharedHelpers implements viewer.OnErrorListener,
        com.permissionx.guolindev.callback.RequestCallback {
    public final int kind;

    public SharedHelpers(int kind) {
        this.kind = kind;
    }

    @Override
    public void onError(Throwable t) {
        Log.e("PDFView", "Cannot open the document", t);
    }

    @Override
    public void onResult(boolean allGranted, java.util.List<String> granted, java.util.List<String> denied) {
        if (!allGranted) Log.w("TakePictures", "camera permission refused: " + denied);
    }

    /** prefix followed by the number, e.g. ("icon_", 3) gives "icon_3". */
    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    /** A builder holding the three strings in order. */
    public static StringBuilder builderOf(String first, String second, String third) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }

    /** (value + the string's hash) * factor: one step of a hash code. */
    public static int hashStep(int value, int factor, String s) {
        return (value + s.hashCode()) * factor;
    }
}
