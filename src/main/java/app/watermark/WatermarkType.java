/*
 * A fixed set of four watermark kinds, written as a class with enum-like members. values returns
 * them in ordinal order, valueOf finds one by its exact name, and toString gives that name.
 */
package app.watermark;

/**
 * What a watermark is made of. The order (ordinal) is the order of the watermark screens' panels.
 */
public final class WatermarkType {
    public static final WatermarkType Text = new WatermarkType("Text", 0);
    public static final WatermarkType Image = new WatermarkType("Image", 1);
    public static final WatermarkType Stamp = new WatermarkType("Stamp", 2);
    public static final WatermarkType Signature = new WatermarkType("Signature", 3);

    public final String name;
    private final int ordinal;

    private WatermarkType(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    public int ordinal() {
        return ordinal;
    }

    public String name() {
        return name;
    }

    /**
     * A new array is built on each call, so a caller may change it without affecting later calls.
     * The order must match the ordinals 0 to 3.
     */
    public static WatermarkType[] values() {
        return new WatermarkType[]{Text, Image, Stamp, Signature};
    }

    /**
     * Matching is case-sensitive. An unknown name throws IllegalArgumentException, and so does
     * null, because equals(null) is false for every member.
     */
    public static WatermarkType valueOf(String name) {
        for (WatermarkType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        throw new IllegalArgumentException(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
