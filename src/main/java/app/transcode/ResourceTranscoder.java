package app.transcode;

import app.codec.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transcoding one type of resource to another.
 *
 * @param <Z> The type of the source resource.
 * @param <R> The type of the decoded resource.
 */
public interface ResourceTranscoder<Z, R> {

    /**
     * Transcodes the given resource into a resource of the target type.
     *
     * <p> Implementations may return the given {@code Resource} itself. </p>
     */
    Resource<R> transcode(Resource<Z> FontResource, Options options);

}
