// Stands in for a CameraX-internal request holder (R8-renamed) whose result future the dead kind-23
// branch of app/callbacks/PdfPresenter.apply returns.
package app.multipart;

import com.google.common.util.concurrent.ListenableFuture;

public class ResultFutureHolder {
    public ListenableFuture resultFuture;
}
