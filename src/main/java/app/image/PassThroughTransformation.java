package app.image;

import app.codec.Transformation;

import app.loader.FontResource;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Hands back the given resource as is, whatever size is asked, and adds nothing to the digest.
 */
public final class PassThroughTransformation<T> implements Transformation<T> {
    public static final PassThroughTransformation INSTANCE = new PassThroughTransformation<>();

    @Override
    public FontResource<T> transform(Context context, FontResource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Do nothing.
    }
}
