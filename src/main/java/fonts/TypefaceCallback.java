/*
 * Callback that reports either a loaded Typeface or an int failure code.
 */
package fonts;

import android.graphics.Typeface;

public interface TypefaceCallback {

    void onFontLoaded(Typeface typeface);

    void onFontFailed(int typefaceHelperException);

}
