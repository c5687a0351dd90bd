// Stands in for the XMP toolkit internals (bundled with iText, renamed; not used) as xmp/XmpParser names them:
// only the members it calls.
package pool;

/** A growable byte buffer: data holds length bytes, in the given encoding (null: not yet known). */
public class GrowableByteBuffer {
    public String encoding;
    public int length;
    public Object data;

    public void ensureCapacity(int capacity) {
        byte[] bytes = (byte[]) data;
        if (capacity > bytes.length) {
            data = java.util.Arrays.copyOf(bytes, Math.max(capacity, bytes.length * 2));
        }
    }
}
