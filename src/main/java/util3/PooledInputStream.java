/*
 * Instances are recycled through the static POOL deque. release clears the stored exception and
 * the delegate, then offers the object back to POOL. After release, delegate is null, so a new
 * delegate must be assigned before any other method is called. Every other method forwards
 * straight to the delegate.
 */
package util3;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Forwards to a RecyclableBufferedInputStream. An IOException from read or skip is stored in exception
 * before it is rethrown, so it can be inspected afterwards.
 */
public final class PooledInputStream extends InputStream {
  // Pools.
  public static final ArrayDeque<PooledInputStream> POOL = new ArrayDeque<>(0);

  public RecyclableBufferedInputStream delegate;

  /**
   * Keeps the most recent IOException until release clears it; a later successful call does not
   * reset it.
   */
  public IOException exception;

  @Override
  public int available() throws IOException {
    return delegate.available();
  }

  @Override
  public void close() throws IOException {
    // Closing the delegate does not return this object to the pool; release is a separate call.
    delegate.close();
  }

  @Override
  public void mark(int readlimit) {
    delegate.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return delegate.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      return delegate.read();
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  public final void release() {
    // Both fields are cleared before the offer, so a pooled instance holds on to neither the old
    // stream nor its error.
    exception = null;
    delegate = null;
    // The offer is synchronized on the deque because ArrayDeque itself is not thread-safe.
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    delegate.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return delegate.skip(byteCount);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      return delegate.read(buffer);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int count) throws IOException {
    try {
      return delegate.read(buffer, offset, count);
    } catch (IOException e) {
      exception = e;
      throw e;
    }
  }
}
