/*
 * ByteArrayOutputStream whose backing array is taken from and returned to a Volley ByteArrayPool,
 * and which grows by swapping in larger pooled arrays.
 */
package app.network;

import com.android.volley.toolbox.ByteArrayPool;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    public final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // At least 256 bytes are requested, so a hint of 0 still gets a 256-byte buffer.
        this.buf = pool.getBuf(Math.max(size, 256));
    }

    public final void ensureCapacity(int length) {

        // Grows to twice the needed size. With 256 bytes, count 200 and a 100-byte write, 600
        // bytes are requested, the 200 written bytes are copied, and the old array goes back to
        // the pool.
        if (this.count + length > this.buf.length) {
            byte[] newBuf = this.pool.getBuf((this.count + length) * 2);
            System.arraycopy(this.buf, 0, newBuf, 0, this.count);
            this.pool.returnBuf(this.buf);
            this.buf = newBuf;
        }
    }

    @Override
    public final void close() throws IOException {
        // After close the backing array belongs to the pool again and buf is null, so the stream
        // must not be written to afterwards.
        this.pool.returnBuf(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        this.pool.returnBuf(this.buf);
    }

    @Override
    public final synchronized void write(byte[] buffer, int offset, int length) {
        // Capacity is ensured first, so the superclass write never reallocates outside the pool.
        this.ensureCapacity(length);
        super.write(buffer, offset, length);
    }

    @Override
    public final synchronized void write(int oneByte) {
        this.ensureCapacity(1);
        super.write(oneByte);
    }
}
