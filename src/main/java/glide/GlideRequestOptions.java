package glide;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import transforms.ImageTransform;

/** Glide request options of the image viewer, chainable with their own type. */
public final class GlideRequestOptions extends RequestOptions {

    /** Decodes with the given downsampling and applies the transformation. */
    public GlideRequestOptions transform(DownsampleStrategy strategy, ImageTransform transformation) {
        downsample(strategy);
        transform(transformation);
        return this;
    }

    @Override
    public GlideRequestOptions placeholder(int resourceId) {
        super.placeholder(resourceId);
        return this;
    }

    @Override
    public GlideRequestOptions error(int resourceId) {
        super.error(resourceId);
        return this;
    }
}
