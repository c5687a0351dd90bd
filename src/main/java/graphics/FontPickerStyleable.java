package graphics;

/**
 * Attributes of the font picker and tool button views. FontPicker_View reads from its layout: index 0 the preview text (android:text),
 * index 1 the fonts directory (android:hint). Sorted by attribute id as obtainStyledAttributes needs.
 */
public final class FontPickerStyleable {
    public static final int[] FONT_PICKER_VIEW = {android.R.attr.text, android.R.attr.hint};

    /** CustomToolButton's attributes: index 0 the icon (android:icon), index 1 the label (android:text). */
    public static final int[] attrs = {android.R.attr.icon, android.R.attr.text};

    private FontPickerStyleable() {
    }
}
