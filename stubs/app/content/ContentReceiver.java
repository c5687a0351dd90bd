// Stands in for androidx.core's ViewCompat.performReceiveContent as the unused onCommitContent copy
// in app/callbacks/PdfPresenter calls it (with the stand-in payload): nothing is consumed.
package app.content;

import app.widget.ContentEditText;

public class ContentReceiver {
    public static ContentPayload receiveContent(ContentEditText view, ContentPayload payload) {
        return payload;
    }
}
