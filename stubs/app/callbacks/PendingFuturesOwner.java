// Stands in for a library-internal owner of pending futures (R8-renamed), as the dead case 0 of
// app/callbacks/DispatchRunnable reads it: the collection a finished future is dropped from.
package app.callbacks;

import java.util.Collection;
import java.util.HashSet;

public class PendingFuturesOwner {
    public final Collection<Object> pendingFutures = new HashSet<>();
}
