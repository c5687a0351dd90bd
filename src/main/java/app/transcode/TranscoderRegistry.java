/*
 * Looks up transcoders by source and target class. When the target is a supertype of the source,
 * the shared identity transcoder is used. Otherwise the first entry in the transcoders list whose
 * source accepts the data class and whose result fits the target wins, so list order decides ties,
 * and getTranscoder throws when none match. getTranscodeTargets applies the same test to list the
 * distinct result classes.
 */
package app.transcode;

import java.util.ArrayList;

/**
 * A registry of {@link ResourceTranscoder}s, looked up by source class and target class.
 */
public final class TranscoderRegistry {

    public final ArrayList<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> datasourceClass, Class<R> mediaClass) {
        // No transcoding needed (direct match)
        if (mediaClass.isAssignableFrom(datasourceClass)) {
            // The unchecked cast holds because the identity transcoder returns its input and the
            // target is a supertype of the source.
            return (ResourceTranscoder<Z, R>) IdentityTranscoder.INSTANCE;
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.sourceClass.isAssignableFrom(datasourceClass) && mediaClass.isAssignableFrom(entry.resultClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + datasourceClass + " to " + mediaClass);
    }

    public synchronized ArrayList getTranscodeTargets(Class datasourceClass, Class mediaClass) {
        ArrayList ret = new ArrayList();
        // No transcoding needed (direct match)
        if (mediaClass.isAssignableFrom(datasourceClass)) {
            // E.g. Bitmap to Object returns just [Object].
            ret.add(mediaClass);
            return ret;
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.sourceClass.isAssignableFrom(datasourceClass) && mediaClass.isAssignableFrom(entry.resultClass)
                    && !ret.contains(entry.resultClass)) {
                ret.add(entry.resultClass);
            }
        }
        return ret;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> resultClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> sourceClass, Class<R> resultClass,
                        ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resultClass = resultClass;
            this.transcoder = transcoder;
        }
    }
}
