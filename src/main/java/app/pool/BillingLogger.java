/*
 * Sends billing log entries through a data transport that its creator assigns. Once initFailed is
 * set, every call only logs a skip message. Any error thrown while sending is logged and
 * swallowed, never rethrown to the caller.
 */
package app.pool;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzlk;

public final class BillingLogger {
    public boolean initFailed;
    public Transport transport;

    public final void logEvent(zzlk logEntry) {
        if (initFailed) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            transport.send(Event.ofData(logEntry));
            return;
        } catch (Throwable e) {
            zze.zzl("BillingLogger", "logging failed.");
        }
    }
}
