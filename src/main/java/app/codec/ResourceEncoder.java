package app.codec;

import app.loader.SliderChangeListener2;

/**
 * A FileEncoder for SliderChangeListener2 values that also chooses an EncodeStrategy from the
 * options.
 */
public abstract interface ResourceEncoder<T>
  extends FileEncoder<SliderChangeListener2<T>>
{
  public abstract EncodeStrategy getEncodeStrategy(Options paramOptions);
}
