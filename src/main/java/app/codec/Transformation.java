package app.codec;

import app.loader.SliderChangeListener2;

import android.content.Context;

/**
 * Extends CacheKeyable, so each implementation also contributes to the cache digest.
 */
public abstract interface Transformation<T>
  extends CacheKeyable
{
  public abstract SliderChangeListener2<T> transform(Context paramContext, SliderChangeListener2<T> paramU, int paramInt1, int paramInt2);
}
