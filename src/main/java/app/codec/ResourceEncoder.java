package app.codec;

import com.bumptech.glide.load.EncodeStrategy;

import com.bumptech.glide.load.engine.Resource;

/**
 * A FileEncoder for Resource values that also chooses an EncodeStrategy from the
 * options.
 */
public abstract interface ResourceEncoder<T>
  extends FileEncoder<Resource<T>>
{
  public abstract EncodeStrategy getEncodeStrategy(Options paramOptions);
}
