package app.codec;

import app.loader.SliderChangeListener2;

import java.io.IOException;

/**
 * handles reports whether this decoder accepts the source under the options; either method may
 * throw IOException.
 */
public abstract interface ResourceDecoder<T, Z>
{
  public abstract SliderChangeListener2<Z> decode(T paramSource, int paramInt1, int paramInt2, Options paramOptions) throws IOException;
  
  public abstract boolean handles(T paramSource, Options paramOptions) throws IOException;
}
