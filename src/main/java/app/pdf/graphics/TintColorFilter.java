package app.pdf.graphics;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Paints a picture (a signature) in one colour, keeping its transparency. */
public final class TintColorFilter extends PorterDuffColorFilter {
    public TintColorFilter(int color) {
        super(color, PorterDuff.Mode.SRC_IN);
    }
}
