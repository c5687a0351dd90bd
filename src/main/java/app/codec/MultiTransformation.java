/*
 * Chains several transformations into one. transform feeds each step's output into the next step
 * in list order, and updateDiskCacheKey lets each step write into the same digest in that same
 * order. Equality and hash come from the list alone, so two chains with equal steps in the same
 * order match as cache keys, while a reordered chain does not.
 */
package app.codec;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation<T>
  implements Transformation<T>
{
  public final List<Transformation<T>> transformations;
  
  @SafeVarargs
  public MultiTransformation(Transformation<T>... transformations)
  {
    // An empty chain is rejected, so transform runs at least one step and never just hands back
    // its input.
    if (transformations.length == 0) {
      throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
    }
    // Arrays.asList wraps the varargs array as a fixed-size list whose order is the argument
    // order.
    this.transformations = Arrays.asList(transformations);
  }
  
  @Override
  public final void updateDiskCacheKey(MessageDigest digest)
  {
    Iterator<Transformation<T>> iterator = transformations.iterator();
    while (iterator.hasNext()) {
      ((Transformation)iterator.next()).updateDiskCacheKey(digest);
    }
  }
  
  @Override
  public final Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight)
  {
    // Keeps the caller's input so the loop can tell it apart from intermediate results.
    final Resource<T> previous = resource;
    Resource<T> result = resource;
    
    for (Iterator<Transformation<T>> iterator = transformations.iterator(); iterator.hasNext();)
    {
      Resource<T> current = ((Transformation)iterator.next()).transform(context, result, outWidth, outHeight);
      // Intermediate results that are neither the input nor the new result are released
      if (result != null) {
        // Neither the caller's input nor a result that the next step returned unchanged is
        // recycled; e.g. if step B returns step A's output as-is, that output stays alive.
        if (!result.equals(previous))
        {
          if (!result.equals(current)) {
            result.recycle();
          }
        }
      }
      result = current;
    }
    return result;
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    if ((obj instanceof MultiTransformation))
    {
      MultiTransformation<?> other = (MultiTransformation)obj;
      return transformations.equals(other.transformations);
    }
    return false;
  }
  
  @Override
  public final int hashCode()
  {
    return transformations.hashCode();
  }
}
