package app.codec;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

/**
 * Extends Key, so each implementation also contributes to the cache digest.
 */
public abstract interface Transformation<T>
  extends Key
{
  public abstract Resource<T> transform(Context paramContext, Resource<T> paramU, int paramInt1, int paramInt2);
}
