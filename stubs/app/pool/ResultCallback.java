// Stands in for a Play Billing listener (R8-renamed) that app/pool/PendingTaskRunnable's dead timeout
// branch answers; app/pool/MultiTaskHolder names it among its roles without a method of its own.
package app.pool;

import com.android.billingclient.api.BillingResult;

public interface ResultCallback {
    default void onResult(BillingResult result) {
    }
}
