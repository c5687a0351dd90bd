package core;

import android.graphics.Typeface;

/** Told the typeface picked for text. */
public interface FontSelectedListener {
    void onFontChanged(Typeface typeFace);
}
