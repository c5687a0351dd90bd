// Stands in for a Play Billing listener (R8-renamed) that app/pool/PendingTaskRunnable's dead timeout
// branch answers with an empty list.
package app.pool;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface ResultListCallback {
    void onResult(BillingResult result, List list);
}
