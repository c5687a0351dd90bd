/*
 * Plain record of one file's id, names, path, extension, size and date, Serializable so it can
 * travel as a single object.
 */
package app.files;

import java.io.Serializable;

public final class ModelFile implements Serializable {

    public int id;
    public String title;
    public String displayName;
    public String path;
    public String extension;
    public long size;
    public long dateAdded;
    public boolean showMenu;

    public ModelFile() {
    }

    @Override
    public final String toString() {
        // Builds a one-line summary with string fields in single quotes; a null field prints as
        // 'null'.
        StringBuilder append = new StringBuilder("ModelFile{id=").append(id).append(", title='");
        append.append(title);
        StringBuilder append2 = append.append("', display_name='").append(displayName).append("', path='").append(path).append("', extension='").append(extension).append("', size=").append(size).append(", date_added=");
        append2.append(dateAdded);
        append2.append(", date_view=0, showmenu=false");
        append2.append("}");
        return append2.toString();
    }

    public ModelFile(int unused) {
    }
}
