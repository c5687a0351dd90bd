/*
 * Holds text, typefaces, colors, icon, bounds and behavior flags for one tutorial item; only the
 * title is required.
 */
package app.tutorial;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

/**
 * Class use to build title attached to a {@link ActivityClickHandler}
 */
public class TitleConfig {
    public final String title;
    public int titleSize = 44;
    /**
     * Each color resource field uses -1 for none set, which getColorOrNull turns into null instead
     * of resolving.
     */
    public int titleColorRes = -1;

    public Typeface titleTypeface;
    public final String subtitle;
    public int subtitleColorRes = -1;

    public Typeface subtitleTypeface;
    public BitmapDrawable icon;
    public int iconColorRes = -1;

    public int backgroundColorRes = -1;
    public int strokeColorRes = -1;
    public Rect bounds;

    public int subtitleSize = 18;
    public boolean dimmed = false;
    public boolean clickable = true;
    public boolean cancelOnTouch = false;

    public TitleConfig(String title, String subtitle) {
        // The subtitle may be null, but a null title is rejected at construction.
        if (title == null) {
            throw new IllegalArgumentException("Cannot pass null title");
        }
        this.title = title;
        this.subtitle = subtitle;
    }

    public static Integer getColorOrNull(Context context, int colorRes) {
        return colorRes != -1 ? androidx.core.content.ContextCompat.getColor(context, colorRes) : null;
    }

    public void runAction(TargetReadyAction action) {
        // Runs the action at once on the calling thread.
        action.run();
    }
}
