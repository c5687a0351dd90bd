/*
 * Input stream wrapper that counts the bytes read and throws an IOException if the wrapped stream
 * ends before expectedLength bytes have been read. Every read method passes its result to
 * onBytesRead, which either adds the count or, at end of stream, checks for a shortfall.
 */
package util3;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {
  public final long expectedLength;
  public int bytesRead;

  public LengthLimitedInputStream(InputStream in, long expectedLength) {
    super(in);
    this.expectedLength = expectedLength;
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports the larger of the bytes still expected and what the wrapped stream reports. With 100
    // expected, 40 read and in.available() returning 10, the result is 60.
    return (int) Math.max(expectedLength - bytesRead, in.available());
  }

  @Override
  public synchronized int read() throws IOException {
    int result = super.read();
    // A byte read counts as 1. End of stream is passed on as -1 so the length check runs.
    onBytesRead(result >= 0 ? 1 : -1);
    return result;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    // Delegates to the three-argument read so the count is updated in one place.
    return read(buffer, 0, buffer.length);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int result = super.read(buffer, byteOffset, byteCount);
    onBytesRead(result);
    return result;
  }

  public final void onBytesRead(int bytes) throws IOException {
    // With 100 expected and 60 read, reaching end of stream throws. Reading more than expected
    // only raises the count and throws nothing.
    if (bytes < 0) {
      if (expectedLength - bytesRead > 0) {
        throw new IOException("Failed to read all expected data"
            + ", expected: " + expectedLength
            + ", but read: " + bytesRead);
      }
    } else {
      bytesRead += bytes;
    }
  }
}
