/*
 * Decoder contract: handles reports whether a source is accepted under the options, and decode
 * turns the source into a Resource, taking two int arguments besides it.
 */
package app.codec;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public abstract interface ResourceDecoder<T, Z>
{
  public abstract Resource<Z> decode(T paramSource, int paramInt1, int paramInt2, Options paramOptions) throws IOException;
  
  public abstract boolean handles(T paramSource, Options paramOptions) throws IOException;
}
