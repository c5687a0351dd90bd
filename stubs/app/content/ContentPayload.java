// Stands in for androidx.core's ContentInfoCompat and its private builder implementations, as the
// unused onCommitContent copy in app/callbacks/PdfPresenter builds one.
package app.content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class ContentPayload {
    public interface Builder {
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ContentPayload build();
    }

    /**
     * Both builders drop all their arguments and build empty payloads, whereas androidx.core's
     * builders keep them.
     */
    public static class PlatformBuilder implements Builder {
        public PlatformBuilder(ClipData clip, int source) {
        }

        @Override public void setLinkUri(Uri linkUri) {}
        @Override public void setExtras(Bundle extras) {}
        @Override public ContentPayload build() { return new ContentPayload(); }
    }

    public static class LegacyBuilder implements Builder {
        public ClipData clip;
        public int source;

        @Override public void setLinkUri(Uri linkUri) {}
        @Override public void setExtras(Bundle extras) {}
        @Override public ContentPayload build() { return new ContentPayload(); }
    }
}
