package callbacks;

/**
 * Host of a ColorPickerSheet; receives the colour picked in the sheet.
 */
public interface SheetListener {
    void onColorSelected(int color);
}
