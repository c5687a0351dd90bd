// Stands in for the Play Billing client internals (R8-renamed) that app/pool/PendingTaskRunnable's
// dead timeout branches call: only those members.
package app.pool;

import com.android.billingclient.api.BillingResult;

/** The billing client: records the result of a billing operation (here: nothing is logged). */
public class ItemSpacingDecoration {
    public void reportResult(int reason, int operation, BillingResult result) {
    }
}
