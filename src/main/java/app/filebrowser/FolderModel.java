/*
 * Serializable holder of a folder title, which FileListFragment compares case-insensitively to
 * choose its files; toString adds fixed path and count text.
 */
package app.filebrowser;

import java.io.Serializable;

public final class FolderModel implements Serializable {

    public final String title;

    public FolderModel(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ModelFolder{" +
                "title='" + title + '\'' +
                ", path='" + "KING007" + '\'' +
                ", numberOfSongs='" + "10" + '\'' +
                '}';
    }
}
