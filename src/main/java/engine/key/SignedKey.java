/*
 * Glide key that pairs an int signature with another key; two instances match only when both the
 * signature and the wrapped key are equal, and the digest is the wrapped key's bytes followed by
 * the signature's.
 */
package engine.key;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class SignedKey implements Key {
    public final int signature;
    public final Key key;

    public SignedKey(int signature, Key key) {
        this.signature = signature;
        this.key = key;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest mdg) {
        key.updateDiskCacheKey(mdg);
        // ByteBuffer writes big-endian, so signature 1 adds the bytes 0, 0, 0, 1.
        mdg.update(ByteBuffer.allocate(4).putInt(signature).array());
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof SignedKey) {
            SignedKey other = (SignedKey)object;
            return signature == other.signature && key.equals(other.key);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(signature, key.hashCode());
    }
}
