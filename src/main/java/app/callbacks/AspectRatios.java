/*
 * Shared 16:9 aspect-ratio constant, created once at class load.
 */
package app.callbacks;

import android.util.Rational;

public final class AspectRatios {
    public static final Rational RATIO_16_9 = new Rational(16, 9);
}
