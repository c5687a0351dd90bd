/*
 * Map of option values that also serves as a cache key. get returns the stored value or the
 * option's default, and updateDiskCacheKey has each option's updater add its key bytes and value
 * to the digest. Equality and hash compare the whole map.
 */
package app.codec;

import com.bumptech.glide.load.Key;

import util3.HashCachedArrayMap;

import java.security.MessageDigest;

public final class Options
  implements Key
{
  public final HashCachedArrayMap<Option<?>, Object> values = new HashCachedArrayMap();
  
  @Override
  public final void updateDiskCacheKey(MessageDigest digest)
  {
    // Iterates by index, so digest contents follow the map's entry order.
    for (int i = 0; i < values.size(); i++)
    {
      Option<Object> key = (Option)values.keyAt(i);
      Object value = values.valueAt(i);
      Option.CacheKeyUpdater<Object> updater = key.updater;
      // The key bytes are computed once and cached on the option
      if (key.keyBytes == null)
        key.keyBytes = key.key.getBytes(CHARSET);
      updater.update(key.keyBytes, value, digest);
    }
  }
  
  public final <T> T get(Option<T> option)
  {
    // containsKey rather than a null check, so an explicitly stored null is returned instead of
    // the default.
    return values.containsKey(option) ? (T) values.get(option) : option.value;
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    if ((obj instanceof Options))
    {
      Options other = (Options)obj;
      return values.equals(other.values);
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    return values.hashCode();
  }
  
  @Override
  public final String toString()
  {
    return "Options{values=" + values + '}';
  }
}
