// Stands in for Play Billing client internals (R8-renamed) that app/pool/BatchProcessor calls: only those members.
package com.android.billingclient.api;

/** Ready-made billing results; the billing stand-in answers with errors. */
public final class b_2 {
    public static final BillingResult t = a(BillingClient.BillingResponseCode.ERROR, "Billing override service unavailable.");
    // The result of a request that took too long (app/pool/PendingTaskRunnable). (H11-dispatch)
    public static final BillingResult m = a(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout while waiting for response from service.");

    public static BillingResult a(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
