/*
 * Exposes one shared int array of resource ids in a fixed order.
 */
package sticker;

/**
 * Styleable attribute ids.
 */
public final class AttrIds {

    public static final int[] ids = {2130968730, 2130968731, 2130968756, 2130970154, 2130970158};
}
