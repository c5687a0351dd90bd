/*
 * Typed option named by a non-empty string key, carrying a default value and an updater that
 * writes the option into a cache digest. Equality and hash use only the key, so two options with
 * the same key but different defaults are the same entry in an Options map.
 */
package app.codec;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T>
{
  // Updater that adds nothing to the digest
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>()
  {
    @Override
    public final void update(byte[] keyBytes, Object value, MessageDigest digest) {}
  };
  public final Option.CacheKeyUpdater<T> updater;
  public final String key;
  /**
   * Filled by Options on first digest use and reused afterwards; volatile so a value set on one
   * thread is seen by others.
   */
  public volatile byte[] keyBytes;
  public final T value;
  
  public Option(String key, T value, Option.CacheKeyUpdater<T> updater)
  {
    // TextUtils.isEmpty rejects both a null and an empty key.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }
  
  /**
   * The argument order is value first, key second; options made here add nothing to the disk cache
   * key.
   */
  public static <T> Option<T> of(T value, String key)
  {
    return new Option(key, value, EMPTY_UPDATER);
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    if ((obj instanceof Option))
    {
      Option<?> other = (Option)obj;
      return key.equals(other.key);
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    return key.hashCode();
  }
  
  @Override
  public final String toString()
  {
    return String.format("Option{key='%s'}", new Object[] { key });
  }
  
  public static abstract interface CacheKeyUpdater<T>
  {
    public abstract void update(byte[] keyBytes, T value, MessageDigest digest);
  }
}
