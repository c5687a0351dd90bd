/*
 * Contract for writing a value of type T to a file under the given Options, returning a boolean
 * result.
 */
package app.codec;

import java.io.File;

public abstract interface FileEncoder<T>
{
  public abstract boolean write(T paramOrigin, File paramFile, Options paramOptions);
}
