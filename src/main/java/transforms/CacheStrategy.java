package transforms;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** How the image viewer scales a decoded picture: whole picture inside the view. */
public final class CacheStrategy {
    public static final DownsampleStrategy DEFAULT = DownsampleStrategy.FIT_CENTER;

    private CacheStrategy() {
    }
}
