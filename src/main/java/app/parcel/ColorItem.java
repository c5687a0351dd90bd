package app.parcel;

/**
 * One colour of a palette, as a "#rrggbb" code.
 */
public final class ColorItem {
    public final String colorCode;

    public ColorItem(String colorCode) {
        this.colorCode = colorCode;
    }
}
