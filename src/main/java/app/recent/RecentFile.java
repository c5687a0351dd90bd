/*
 * Plain mutable record for one recent file, filled field by field by RecentFilesDao.fromCursor.
 */
package app.recent;

import android.net.Uri;

public final class RecentFile {

    public Uri uri;
    public int fileId;
    public String name;
    public int lastPageView;
    public Uri originalUri;

    public RecentFile() {}

    // the argument is ignored
    public RecentFile(int i) {}

}
