package editbar;

/** Told the colour picked in the fill-and-sign bar. */
public interface ColorSelectedListener {
    void onColorChanged(int selectedColor);
}
