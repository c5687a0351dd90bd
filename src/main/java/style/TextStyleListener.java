package style;

/** Told the bold, italic and underline choices for text. */
public interface TextStyleListener {
    void onStyleChanged(boolean isBoldChecked, boolean isItalicChecked, boolean isInderLineChecked);
}
