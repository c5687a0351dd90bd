// Stands in for a CameraX-internal request ("RequestCompleteFuture", R8-renamed) whose completer the
// dead kind-8 branch of app/callbacks/PdfPresenter.attachCompleter stores.
package app.docrequest;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class RequestCompleter {
    public CallbackToFutureAdapter.Completer completer;
}
