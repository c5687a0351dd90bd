/*
 * Immutable pair of a display name and an integer filter type code.
 */
package app.editor;

public final class FilterItem {
    public final String name;
    public final int filterType;

    public FilterItem(String name, int filterType) {
        this.name = name;
        this.filterType = filterType;
    }
}
