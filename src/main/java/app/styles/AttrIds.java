/*
 * Holds two public int arrays of attribute resource ids; final fixes the references, not the
 * elements.
 */
package app.styles;

/**
 * Attribute ID tables.
 */
public final class AttrIds {
    public static final int[] themeAttrs = {
            16842931, 2130969488, 2130969489, 2130969490, 2130969539, 2130969552, 2130969553
    };
    public static final int[] colorAttrs = {2130969468, 2130970223};
}
