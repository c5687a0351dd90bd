/*
 * Plain mutable holder grouping an icon, a name and an array of paths.
 */
package app.model;

import android.graphics.drawable.Drawable;

public final class FileEntry {
    public Drawable icon;
    public String name;
    public String[] paths;
}
