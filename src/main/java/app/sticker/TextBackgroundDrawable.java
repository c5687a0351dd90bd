/*
 * A GradientDrawable with plain color, border and size fields, which StickerText.setText fills in.
 */
package app.sticker;

import android.graphics.drawable.GradientDrawable;

public final class TextBackgroundDrawable extends GradientDrawable {
    public int color,
            height,
            inset,
            borderColor,
            borderWidth,
            width;
}
