package transforms;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

/** The image viewer's bitmap transformation: the picture fitted inside the view, centred. */
public final class ImageTransform extends FitCenter {
}
