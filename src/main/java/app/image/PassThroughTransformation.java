/*
 * Glide transformation that returns the resource unchanged at any requested size; INSTANCE is one
 * shared raw-typed instance. It adds nothing to the disk cache key.
 */
package app.image;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;

public final class PassThroughTransformation<T> implements Transformation<T> {
    public static final PassThroughTransformation INSTANCE = new PassThroughTransformation<>();

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
