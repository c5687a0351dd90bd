// Stands in for Play Billing client internals (R8-renamed) that app/pool/BatchProcessor calls: only those members.
package app.pool;

import com.android.billingclient.api.BillingResult;

/** The billing client: records the result of a billing operation (here: nothing is logged). */
public class PageRangeChangeListener {
    public void reportResult(int reason, int operation, BillingResult result) {
    }
}
