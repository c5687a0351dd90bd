/*
 * Holds one shared attribute id array as a public constant.
 */
package app.attrs;

public final class AttrIds {
	public static final int[] ATTRS = {16842948};
}
