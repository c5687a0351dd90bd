// Stands in for CameraX's internal AsyncFunction (R8-renamed), which app/callbacks/PdfPresenter
// implements with apply(Object).
package app.pool;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncFunction {
    ListenableFuture apply(Object input);
}
