/*
 * Returns the input resource unchanged; TranscoderRegistry hands out its single shared instance
 * when the source class already fits the target.
 */
package app.transcode;

import app.codec.Options;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Override
    public Resource<Z> transcode(Resource<Z> FontResource, Options options) {
        return FontResource;
    }
}
