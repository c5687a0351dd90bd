package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Colours a tool icon to show the colour it stands for. The named path is the icon's fill; the
 * icon is tinted as a whole with the colour given for it.
 */
public class VectorDrawableTinter {
    private final Drawable drawable;

    public VectorDrawableTinter(Context context, int drawableRes) {
        Drawable d = ContextCompat.getDrawable(context, drawableRes);
        drawable = d == null ? null : DrawableCompat.wrap(d.mutate());
    }

    public void setPathColor(int color, String pathName) {
        if (drawable != null) {
            DrawableCompat.setTint(drawable, color);
        }
    }

    public Drawable build() {
        return drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
