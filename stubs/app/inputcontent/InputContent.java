// Stands in for androidx.core's InputContentInfoCompat with its private impl, as the unused
// onCommitContent copy in app/callbacks/PdfPresenter reads it.
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public class InputContent {
    public ContentImpl impl;

    public interface ContentImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        Object unwrap();

        void requestPermission();
    }
}
