package sticker;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image into a view by its address; "assets://path" names a file in the app's assets.
 */
public final class FontFileLocatorWindows {

    private FontFileLocatorWindows() {
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        String source = url.startsWith("assets://")
                ? "file:///android_asset/" + url.substring("assets://".length())
                : url;
        Glide.with(context).load(source).into(imageView);
    }
}
